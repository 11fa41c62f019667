package com.valdador.pwfl.workflow.component.declaration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The value a component declaration gives one parameter.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ParameterDeclaration {

    private String id;
    private String value;
}
