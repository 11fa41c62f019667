/*
 * A mutable Lombok bean holding a user's identity, login and MFA flags, groups and positions.
 */
package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.administration.structure.Position;
import com.valdador.pwfl.administration.user.authorization.mfa.MFAMethod;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A user of the platform, as its user directory gives it.
 */
@Getter
@Setter
public class User {

    private String userName;
    private String firstName;
    private String lastName;
    private String email;
    private String number;
    private boolean anonymous;
    private MFAMethod mfaMethod;
    private boolean useMfa;
    private boolean onlySsoLogin;
    /**
     * Both lists start empty rather than null, and the getters return these same lists, so callers
     * can add to them directly.
     */
    private List<UserGroup> groups = new ArrayList<>();
    private List<Position> positions = new ArrayList<>();
}
