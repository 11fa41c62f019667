package com.valdador.pwfl.translation;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * A translator with no messages: every lookup fails, so a LocalizedString falls back to its default.
 */
public class EmptyTranslator extends AbstractTranslator {

    public static final EmptyTranslator INSTANCE = new EmptyTranslator();

    private EmptyTranslator() {
        super();
    }

    @Override
    protected String resolveMessage(String key, Locale locale, Object... args) throws NoTranslationException {
        throw new NoTranslationException(key, locale);
    }

    @Override
    public Map<String, String> getMessages(Locale locale) {
        return Collections.emptyMap();
    }
}
