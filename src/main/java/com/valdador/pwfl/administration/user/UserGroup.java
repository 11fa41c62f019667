/*
 * A mutable single-field holder for a group name, with empty and one-argument constructors.
 */
package com.valdador.pwfl.administration.user;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A group of users.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class UserGroup {

    private String name;
}
