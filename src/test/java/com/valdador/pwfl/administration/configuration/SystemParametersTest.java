/*
 * Checks lookup of defined system parameters by key and how their values are read. A key must
 * match exactly, including case, and a value set as a JVM system property overrides the
 * parameter's default.
 */
package com.valdador.pwfl.administration.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SystemParametersTest {

    @AfterEach
    void clearConfiguration() {
        // One test sets HTTPLink as a JVM-wide property, so it is cleared here to keep the
        // defaults visible to the other tests.
        System.clearProperty("HTTPLink");
    }

    @Test
    void looksUpParametersByKey() {
        assertEquals(DefinedSystemParameter.HTTPLINK, DefinedSystemParameter.byKey("HTTPLink"));
        // Keys are matched case-sensitively, and an unknown key throws instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> DefinedSystemParameter.byKey("httplink"));
        assertTrue(DefinedSystemParameter.doesNeedRestart("SupportedLanguages"));
        assertFalse(DefinedSystemParameter.doesNeedRestart("HTTPLink"));
        // Unlike byKey, doesNeedRestart answers false for an unknown key instead of throwing.
        assertFalse(DefinedSystemParameter.doesNeedRestart("NoSuchParameter"));
    }

    @Test
    void readsTheConfiguredValueElseTheDefault() {
        assertEquals("http://localhost:8080/PlusWorkflow", SystemProperties.getString(DefinedSystemParameter.HTTPLINK));
        assertEquals("100000", SystemProperties.getString(DefinedSystemParameter.CACHE_DATACHOOSER_LIMIT));
        // A parameter with an empty default reads as an empty string, not null.
        assertEquals("", SystemProperties.getString(DefinedSystemParameter.REPORT_PDF_EMPTYVALUE));

        System.setProperty("HTTPLink", "https://workflow.test/app");
        assertEquals("https://workflow.test/app", SystemProperties.getString(DefinedSystemParameter.HTTPLINK));
    }
}
