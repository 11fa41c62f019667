package com.valdador.pwfl.workflow.form.action;

import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.Assert;

/**
 * Declares a kind of element an action may attach to, with an optional bindTo id linking it to a
 * specific parameter.
 */
public class ActionDestination {

    public enum Type {
        FORM, VARIABLE, VARIABLESET, DT_BUTTON, BUTTON, LABEL;

        /**
         * Case-insensitive, so "variableSet" resolves to VARIABLESET, whatever the JVM default
         * locale. An unknown name throws IllegalArgumentException, and null throws
         * NullPointerException.
         */
        public static Type forType(String type) {
            return valueOf(type.toUpperCase(Locale.ROOT));
        }
    }

    private final Type type;
    @Setter
    @Getter
    private String bindTo;

    protected ActionDestination(Type type) {
        this(type, null);
    }

    /**
     * Type is mandatory; bindTo may be null, as the single-argument factories leave it.
     */
    protected ActionDestination(Type type, String bindTo) {
        Assert.notNull(type, "[Assertion failed] - this argument is required; it must not be null");
        this.type = type;
        this.bindTo = bindTo;
    }

    public Type getType() {
        return type;
    }

    /**
     * Compares type only, so a destination bound to one id still matches a target carrying a
     * different id.
     */
    public boolean matchesTarget(ActionTarget target) {
        return type.equals(target.getType());
    }

    public static ActionDestination form() {
        return new ActionDestination(Type.FORM);
    }

    public static ActionDestination variable() {
        return new ActionDestination(Type.VARIABLE);
    }

    public static ActionDestination variable(String bindTo) {
        return new ActionDestination(Type.VARIABLE, bindTo);
    }

    public static ActionDestination variableSet() {
        return new ActionDestination(Type.VARIABLESET);
    }

    public static ActionDestination variableSet(String bindTo) {
        return new ActionDestination(Type.VARIABLESET, bindTo);
    }

    /**
     * Creates Button action destination allowing accept button.
     * <p>
     * This action destination allows to create accept buttons for given
     * Action.
     *
     * @return ActionDestination supporting BUTTON type which will allow creation
     * of AcceptButton.
     * @see ActionDestination#button(boolean)
     * @see ActionDestination#button(String, boolean)
     */
    @Deprecated(since = "4.2", forRemoval = true)
    public static ActionDestination button() {
        return new ButtonDestination(true);
    }

    /**
     * Allows accept buttons, like button(bindTo, true).
     */
    public static ActionDestination button(String bindTo) {
        return new ButtonDestination(bindTo, true);
    }
    /**
     * Creates Button action destination allowing to specify if accept button will be created.
     * <p>
     * This action destination allows to create accept buttons for given
     * Action.
     *
     * @param allowAcceptButton specify if this action destination can be used for creation
     *                          of accept buttons.
     * @return ActionDestination supporting BUTTON type which may or may not allow the creation
     * of AcceptButton depending on given allowAcceptButton argument.
     * @see ActionDestination#button()
     */
    public static ActionDestination button(boolean allowAcceptButton) {
        return new ButtonDestination(allowAcceptButton);
    }

    /**
     * Creates Button action destination allowing to specify if accept button will be created
     * and allowing to link your Action with given accept button parameter id.
     * <p>
     * This action destination allows to create accept buttons for given
     * Action.
     *
     * @param bindTo              id of accept button parameter to which Action will be linked
     * @param allowAcceptButton specify if this action destination can be used for creation
     *                          of accept buttons.
     * @return ActionDestination supporting BUTTON type which will allow creation
     * defining accept button parameter.
     * @see ActionDestination#button()
     * @see ActionTarget#button(String)
     */
    public static ActionDestination button(String bindTo, boolean allowAcceptButton) {
        return new ButtonDestination(bindTo, allowAcceptButton);
    }

    public static ActionDestination dtButton() {
        return new ActionDestination(Type.DT_BUTTON);
    }

    public static ActionDestination dtButton(String bindTo) {
        return new ActionDestination(Type.DT_BUTTON, bindTo);
    }

    public static ActionDestination label(){
        return new ActionDestination(Type.LABEL);
    }

    /**
     * Equal when both type and bindTo match; a null bindTo equals only another null bindTo.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ActionDestination) {
            final ActionDestination other = (ActionDestination) obj;
            return new EqualsBuilder()
                    .append(type, other.type)
                    .append(bindTo, other.bindTo)
                    .isEquals();
        }
        // Non-instances fall back to Object identity, which is already known to be false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(type)
                .append(bindTo)
                .toHashCode();
    }

}
