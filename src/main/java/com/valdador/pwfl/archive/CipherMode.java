package com.valdador.pwfl.archive;

/**
 * Block cipher modes a document class can encrypt its files with.
 */
public enum CipherMode {
    ECB, CBC
}
