package com.valdador.pwfl.datasource;

import lombok.Getter;
import lombok.Setter;

/**
 * An input or output parameter of a data source.
 */
@Getter
@Setter
public class DataSourceParameter {

    private String name;
}
