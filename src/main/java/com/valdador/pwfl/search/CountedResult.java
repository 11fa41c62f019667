package com.valdador.pwfl.search;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One page of results with the count of all results.
 */
@Getter
@AllArgsConstructor
public class CountedResult<T> {

    private final Long count;
    private final List<T> result;
}
