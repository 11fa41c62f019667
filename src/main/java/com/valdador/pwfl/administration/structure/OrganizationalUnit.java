/*
 * A plain holder for a unit's name and symbol, with Lombok accessors and both empty and all-fields
 * constructors.
 */
package com.valdador.pwfl.administration.structure;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A unit of the organizational structure.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OrganizationalUnit {

    private String name;
    private String symbol;
}
