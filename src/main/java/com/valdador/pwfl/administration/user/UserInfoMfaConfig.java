/*
 * An immutable value of four MFA settings, fixed by its constructor and read through Lombok
 * getters.
 */
package com.valdador.pwfl.administration.user;

import com.valdador.pwfl.administration.user.authorization.mfa.MFAMethod;

import java.beans.ConstructorProperties;

import lombok.Getter;

/**
 * A user's multi-factor authentication settings as UserInfo shows them.
 */
@Getter
public class UserInfoMfaConfig {

    private final MFAMethod mfaMethod;
    private final boolean requireMFA;
    private final boolean mfaConfigured;
    private final boolean useMfa;

    /**
     * Names the constructor arguments so Jackson can build the object from JSON properties with
     * these names, since the final fields have no setters.
     */
    @ConstructorProperties({ "mfaMethod", "requireMFA", "mfaConfigured", "useMfa" })
    public UserInfoMfaConfig(MFAMethod mfaMethod, boolean requireMFA, boolean mfaConfigured, boolean useMfa) {
        this.mfaMethod = mfaMethod;
        this.requireMFA = requireMFA;
        this.mfaConfigured = mfaConfigured;
        this.useMfa = useMfa;
    }
}
