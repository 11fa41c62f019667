package com.valdador.pwfl.translation;

import java.util.Locale;

/**
 * No message was found for the key in the locale.
 */
public class NoTranslationException extends RuntimeException {

    public NoTranslationException(String key, Locale locale) {
        super("No translation for key [" + key + "] and locale [" + locale + "]");
    }
}
