package com.valdador.pwfl.web.ui;

/**
 * Colours a document class icon can be shown in.
 */
public enum DivanteColor {
    BLUE
}
