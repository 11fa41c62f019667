package com.valdador.pwfl.web.ui;

/**
 * An icon shown for a component.
 */
public interface Icon {
}
