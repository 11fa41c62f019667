package com.valdador.pwfl.web.ui;

/**
 * Icons a document class can be shown with.
 */
public enum DivanteIcon {
    FOLDER
}
