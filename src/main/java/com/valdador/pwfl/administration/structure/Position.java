package com.valdador.pwfl.administration.structure;

import com.valdador.pwfl.administration.user.User;

import lombok.Getter;
import lombok.Setter;

/**
 * A position in an organizational unit, the user holding it and the position above it.
 */
@Getter
@Setter
public class Position {

    private String name;
    private String symbol;
    private User user;
    private OrganizationalUnit organizationalUnit;
    private Position higherPosition;
}
