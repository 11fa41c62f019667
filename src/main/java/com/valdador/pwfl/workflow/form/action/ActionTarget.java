/*
 * Names where an action is being placed: a destination type and, optionally, the id of the
 * parameter it binds to. ActionDefinition resolves a target by comparing its type with each
 * destination's type. The public constructor needs a type and, for any type other than FORM, an id
 * with text; the private one, used by the no-argument factories, skips these checks and leaves the
 * id null. Equality, hashing and toString all depend on both id and type.
 */
package com.valdador.pwfl.workflow.form.action;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.Assert;

public class ActionTarget {

    private String id;
    private ActionDestination.Type type;

    /**
     * Leaves id null, a target of the type without a bound parameter.
     */
    private ActionTarget(ActionDestination.Type type) {
        // No checks are done here, so button() or variable() can create targets without an id even
        // though the public constructor would reject them.
        this.type = type;
    }

    public ActionTarget(String id, ActionDestination.Type type) {
        // Both assertions throw IllegalArgumentException: the target (" ", BUTTON) fails, while
        // (null, FORM) passes.
        Assert.notNull(type, "[Assertion failed] - this argument is required; it must not be null");
        if (type != ActionDestination.Type.FORM) {
            Assert.hasText(id, "Id must be specified for type other than FORM");
        }
        this.id = id;
        this.type = type;
    }

    @SuppressWarnings("unused")
    public String getId() {
        return id;
    }

    @SuppressWarnings("unused")
    public ActionDestination.Type getType() {
        return type;
    }

    public static ActionTarget form() {
        return new ActionTarget(ActionDestination.Type.FORM);
    }

    public static ActionTarget variable() {
        return new ActionTarget(ActionDestination.Type.VARIABLE);
    }

    public static ActionTarget variable(String bindParameterId) {
        // Uses the public constructor, so a null or blank parameter id is rejected.
        return new ActionTarget(bindParameterId, ActionDestination.Type.VARIABLE);
    }

    public static ActionTarget variableSet() {
        return new ActionTarget(ActionDestination.Type.VARIABLESET);
    }

    public static ActionTarget variableSet(String bindParameterId) {
        return new ActionTarget(bindParameterId, ActionDestination.Type.VARIABLESET);
    }

    public static ActionTarget button() {
        // No id is bound, so this prints as plain "BUTTON".
        return new ActionTarget(ActionDestination.Type.BUTTON);
    }

    public static ActionTarget button(String bindParameterId) {
        return new ActionTarget(bindParameterId, ActionDestination.Type.BUTTON);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal targets hash the same.
        return new HashCodeBuilder()
                .append(id)
                .append(type)
                .toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof ActionTarget) {
            final ActionTarget other = (ActionTarget) obj;
            return new EqualsBuilder()
                    .append(id, other.id)
                    .append(type, other.type)
                    .isEquals();
        }
        // The superclass is Object, so this is an identity check that the earlier test has already
        // ruled out, and it returns false.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // A VARIABLE target bound to "x" prints as "VARIABLE(x)", and a target without an id
        // prints only its type.
        return type + (id != null ? "(" + id + ")" : "");
    }
}
