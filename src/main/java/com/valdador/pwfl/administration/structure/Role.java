/*
 * A role id and display name pair; the two-field constructor takes roleId first, then name.
 */
package com.valdador.pwfl.administration.structure;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A participant role of a process.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class Role {

    private String roleId;
    private String name;
}
