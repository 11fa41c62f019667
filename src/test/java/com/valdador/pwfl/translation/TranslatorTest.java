/*
 * Checks PropertiesTranslator lookups against the "messages" and "parent" bundles on the
 * classpath. A key is looked up in the requested locale, then in the parent translator.
 * LocalizedString adds fallback keys and a default on top, and arguments fill the {0}-style
 * placeholders.
 */
package com.valdador.pwfl.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TranslatorTest {

    private static final Locale POLISH = new Locale("pl");

    private static PropertiesTranslator translator(String basename) {
        PropertiesTranslator translator = new PropertiesTranslator();
        translator.setBasename("classpath:translation/" + basename);
        return translator;
    }

    @Test
    void resolvesMessagesInTheLocaleThenFromTheParent() {
        PropertiesTranslator translator = translator("messages");
        // The parent is consulted for keys the translator's own bundle lacks, which is where
        // "common.ok" comes from.
        translator.setParent(translator("parent"));

        assertEquals("Hello, Jan", translator.getMessage("greeting", Locale.ENGLISH, "Jan"));
        assertEquals("Witaj, Jan", translator.getMessage("greeting", POLISH, "Jan"));
        assertEquals("Fallback title", translator.getMessage("fallback.title", POLISH));
        assertEquals("OK", translator.getMessage("common.ok", Locale.ENGLISH));
        // A key found nowhere throws NoTranslationException instead of returning the key.
        assertThrows(NoTranslationException.class, () -> translator.getMessage("missing", Locale.ENGLISH));
        // getMessages gives raw patterns with placeholders left unfilled, and it omits the
        // parent's "common.ok", so only the translator's own entries appear.
        assertEquals(Map.of("greeting", "Witaj, {0}", "fallback.title", "Fallback title", "button.remove", "Remove"), translator.getMessages(POLISH));
    }

    @Test
    void localizedStringFallsBackToItsFallbackKeysThenItsDefault() {
        PropertiesTranslator translator = translator("messages");

        // Fallback keys are tried in order after the main key: "also.missing" fails, and
        // "fallback.title" wins before the default is reached.
        assertEquals("Fallback title", translator.getLocalizedString("missing", new String[] { "also.missing", "fallback.title" },
                "Default", Locale.ENGLISH).get());
        assertEquals("Default", translator.getLocalizedString("missing", "Default", Locale.ENGLISH).get());
        LocalizedString withoutDefault = translator.getLocalizedString("missing", Locale.ENGLISH);
        // With no default, get throws, while getOptional gives back the key itself.
        assertThrows(NoTranslationException.class, withoutDefault::get);
        assertEquals("missing", withoutDefault.getOptional());
        // of wraps plain text, which get returns unchanged.
        assertEquals("plain text", LocalizedString.of("plain text").get());
    }
}
