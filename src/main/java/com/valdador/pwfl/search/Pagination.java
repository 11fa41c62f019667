package com.valdador.pwfl.search;

import lombok.Getter;
import lombok.Setter;

/**
 * The page asked for: the index of its first result and the most results it holds.
 */
@Getter
@Setter
public class Pagination {

    private int start;
    private int limit;
}
