/*
 * Checks parameter lookup and the copy constructor of ComponentDefinition, and the translated name
 * and icon of DtButtonDefinition. The button test reads the properties bundle at classpath
 * translation/messages, which TranslatorTest also uses. That bundle must resolve "button.remove"
 * to "Remove" in English.
 */
package com.valdador.pwfl.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdador.pwfl.component.exception.UnknownParameterException;
import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.translation.PropertiesTranslator;
import com.valdador.pwfl.web.ui.SilkIconPack;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ComponentDefinitionTest {

    @Test
    void keepsParametersInOrderAndRefusesAnUnknownOne() throws Exception {
        ParameterDefinition<String> first = new ParameterDefinition<>("first");
        ParameterDefinition<Long> second = new ParameterDefinition<>("second");
        // Of the nine constructor arguments, only id, name, icon, category and parameters matter
        // here; the nulls fill the rest.
        ComponentDefinition definition = new ComponentDefinition("mailer", null, LocalizedString.of("Mailer"), null,
                SilkIconPack.ADD, List.of(Category.PROCESS), List.of(second, first), null, null);

        // Parameters keep the order given, second before first, rather than being sorted by name.
        assertEquals(List.of(second, first), definition.getParameters());
        assertEquals(first, definition.getParameter("first"));
        // Asking for a name not declared throws UnknownParameterException, and its message names
        // both the component id and the parameter.
        UnknownParameterException unknown = assertThrows(UnknownParameterException.class, () -> definition.getParameter("third"));
        assertTrue(unknown.getMessage().contains("mailer") && unknown.getMessage().contains("third"));

        definition.setDeprecated(true);
        // The copy is a separate object, equal to the original and with the same hash, yet its
        // deprecated flag is false. So the copy constructor does not carry the flag, and equality
        // does not compare it.
        ComponentDefinition copy = new ComponentDefinition(definition);
        assertNotSame(definition, copy);
        assertEquals(definition, copy);
        assertEquals(definition.hashCode(), copy.hashCode());
        assertEquals("Mailer", copy.getName());
        assertFalse(copy.isDeprecated());
    }

    @Test
    void tableButtonGivesItsTranslatedNameAndIconCss() {
        PropertiesTranslator translator = new PropertiesTranslator();
        translator.setBasename("classpath:translation/messages");
        DtButtonDefinition button = new DtButtonDefinition("remove", translator.getLocalizedString("button.remove", Locale.ENGLISH),
                SilkIconPack.DELETE, null, false);

        // getName resolves the localized string to its text, and getIcon gives the icon's CSS text
        // rather than the icon constant.
        assertEquals("Remove", button.getName());
        assertEquals(SilkIconPack.DELETE.getCss(), button.getIcon());
        assertEquals(null, button.getTooltip());
        // The one-argument constructor leaves the icon null.
        assertEquals(null, new DtButtonDefinition("plain").getIcon());
    }
}
