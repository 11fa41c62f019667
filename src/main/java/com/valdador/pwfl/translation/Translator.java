/*
 * Declares the lookup contract shared by the translators. The getMessage overloads return the
 * resolved text, and the getLocalizedString overloads take a key with optional fallback keys,
 * default message, locale and arguments. getMessages returns everything for a whole locale.
 */
package com.valdador.pwfl.translation;

import java.util.Locale;
import java.util.Map;

/**
 * Resolves translated messages by key. A null locale means the current thread's locale.
 */
public interface Translator {

    /**
     * NoTranslationException is unchecked, so callers need not catch it; EmptyTranslator throws it
     * for every key.
     */
    String getMessage(String key, Locale locale, Object... args) throws NoTranslationException;

    String getMessage(String key) throws NoTranslationException;

    String getMessage(String key, Locale locale) throws NoTranslationException;

    String getMessage(String key, Object... args) throws NoTranslationException;

    LocalizedString getLocalizedString(String key);

    LocalizedString getLocalizedString(String key, String defaultMessage);

    LocalizedString getLocalizedString(String key, String[] fallbackKeys, String defaultMessage);

    LocalizedString getLocalizedString(String key, Locale locale);

    LocalizedString getLocalizedString(String key, String defaultMessage, Locale locale);

    LocalizedString getLocalizedString(String key, Object... args);

    LocalizedString getLocalizedString(String key, String defaultMessage, Object... args);

    LocalizedString getLocalizedString(String key, Locale locale, Object... args);

    LocalizedString getLocalizedString(String key, String defaultMessage, Locale locale, Object... args);

    /**
     * The fullest overload, taking every input that the shorter ones accept.
     */
    LocalizedString getLocalizedString(String key, String[] fallbackKeys, String defaultMessage, Locale locale, Object... args);

    /**
     * All messages known for the locale, by key.
     */
    Map<String, String> getMessages(Locale locale);
}
