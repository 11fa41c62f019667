package com.valdador.pwfl.component;

/**
 * Where a component definition comes from.
 */
public enum ComponentSource {
    SYSTEM, PLUGIN
}
