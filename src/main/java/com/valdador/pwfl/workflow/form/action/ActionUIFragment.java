package com.valdador.pwfl.workflow.form.action;

/**
 * Parts of the user interface an action can be shown in.
 */
public enum ActionUIFragment {
    FORM, FORM_MOBILE
}
