package com.valdador.pwfl.workflow.assignment;

/**
 * Why an activity was handed to another user.
 */
public enum TransferType {
    SUBSTITUTION, DEACTIVATION
}
