package com.valdador.pwfl.component;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * A parameter of a component, holding values of type T.
 */
@Getter
@RequiredArgsConstructor
public class ParameterDefinition<T> {

    private final String id;
}
