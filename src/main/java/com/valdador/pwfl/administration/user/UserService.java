package com.valdador.pwfl.administration.user;

/**
 * The platform's user directory.
 */
public interface UserService {

    /**
     * Null when no user has that name.
     */
    User getUser(String userName);
}
