package com.valdador.pwfl.workflow.component;

/**
 * A variable of type T that a component offers to its context.
 */
public class ContextVariable<T> {
}
