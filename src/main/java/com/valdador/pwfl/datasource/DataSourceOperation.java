package com.valdador.pwfl.datasource;

/**
 * What executing a data source does.
 */
public enum DataSourceOperation {
    READ, INSERT, UPDATE, DELETE
}
