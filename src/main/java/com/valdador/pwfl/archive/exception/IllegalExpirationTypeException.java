package com.valdador.pwfl.archive.exception;

/**
 * A document class names an expiration type that is not known.
 */
public class IllegalExpirationTypeException extends Exception {
}
