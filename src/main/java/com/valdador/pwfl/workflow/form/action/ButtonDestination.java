package com.valdador.pwfl.workflow.form.action;

import lombok.Getter;

/**
 * A BUTTON destination that may or may not allow accept buttons.
 */
public class ButtonDestination extends ActionDestination {

    @Getter
    private final boolean allowAcceptButton;

    public ButtonDestination(boolean allowAcceptButton) {
        this(null, allowAcceptButton);
    }

    public ButtonDestination(String bindTo, boolean allowAcceptButton) {
        super(Type.BUTTON, bindTo);
        this.allowAcceptButton = allowAcceptButton;
    }
}
