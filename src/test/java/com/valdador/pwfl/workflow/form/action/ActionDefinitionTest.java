/*
 * Checks how ActionDefinition matches an ActionTarget to its declared destinations and UI
 * fragments. A target carries a destination type and an optional name, and getDestination returns
 * the declared destination of that type. targetSupported tells whether such a destination exists.
 * With no destinations declared, FORM is the only type reported.
 */
package com.valdador.pwfl.workflow.form.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valdador.pwfl.translation.LocalizedString;

import java.util.List;

import org.junit.jupiter.api.Test;

class ActionDefinitionTest {

    private static ActionDefinition action(List<ActionDestination> destinations) {
        // Only id, name and destinations are set; the nulls fill the long constructor's other
        // arguments.
        return new ActionDefinition("calculate", null, LocalizedString.of("Calculate"), null, null, null, destinations,
                null, null, null, null);
    }

    @Test
    void withoutDestinationsOnlyTheFormIsSupported() {
        ActionDefinition action = new ActionDefinition("calculate", LocalizedString.of("Calculate"));

        // The two-argument constructor declares no destinations, and getDestinationsTypes reports
        // that as FORM alone.
        assertEquals(List.of(ActionDestination.Type.FORM), action.getDestinationsTypes());
        assertTrue(action.targetSupported(ActionTarget.form()));
        assertFalse(action.targetSupported(ActionTarget.button("accept")));
        assertTrue(action.getDtButtons().isEmpty());
    }

    @Test
    void findsTheDestinationMatchingATarget() {
        ActionDestination button = ActionDestination.button("accept", false);
        ActionDestination variable = ActionDestination.variable("amount");
        ActionDefinition action = action(List.of(button, variable));

        // A variable target matches the variable destination whatever its name, "total" against
        // "amount", or with no name at all.
        assertEquals(variable, action.getDestination(ActionTarget.variable("total")));
        assertEquals(variable, action.getDestination(ActionTarget.variable()));
        ButtonDestination found = (ButtonDestination) action.getDestination(ActionTarget.button("accept"));
        assertEquals(ActionDestination.Type.BUTTON, found.getType());
        assertFalse(found.isAllowAcceptButton());
        // The one-argument button allows the accept button, while passing false as the second
        // argument turns that off.
        assertTrue(((ButtonDestination) ActionDestination.button("accept")).isAllowAcceptButton());
        // Asking for a type that has no declared destination throws IllegalArgumentException
        // rather than returning null, and a target refuses a null first argument.
        assertThrows(IllegalArgumentException.class, () -> action.getDestination(ActionTarget.form()));
        assertThrows(IllegalArgumentException.class, () -> new ActionTarget(null, ActionDestination.Type.VARIABLE));
        // forType maps the camel-case name "variableSet" to VARIABLESET.
        assertEquals(ActionDestination.Type.VARIABLESET, ActionDestination.Type.forType("variableSet"));
    }

    @Test
    void theMobileFormFragmentCountsAsTheForm() {
        ActionDefinition action = action(null);
        action.setFragments(new ActionUIFragment[] { ActionUIFragment.FORM });

        // Declaring FORM makes FORM_MOBILE supported too, but declaring FORM_MOBILE alone does
        // not.
        assertTrue(action.fragmentSupported(ActionUIFragment.FORM_MOBILE));
        action.setFragments(new ActionUIFragment[] { ActionUIFragment.FORM_MOBILE });
        assertFalse(action.fragmentSupported(ActionUIFragment.FORM_MOBILE));
    }
}
