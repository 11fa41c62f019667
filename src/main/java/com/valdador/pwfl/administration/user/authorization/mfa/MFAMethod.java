package com.valdador.pwfl.administration.user.authorization.mfa;

/**
 * Second factors a user can confirm a login with.
 */
public enum MFAMethod {
    TOTP, EMAIL, SMS
}
