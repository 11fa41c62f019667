package com.valdador.pwfl.component;

/**
 * Groups components in the designer.
 */
public enum Category {
    PROCESS, DOCUMENTS, DATA, OTHER
}
