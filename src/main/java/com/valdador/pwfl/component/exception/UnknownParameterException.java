/*
 * A checked exception whose message names the component id and the unknown parameter id, each in
 * brackets.
 */
package com.valdador.pwfl.component.exception;

import com.valdador.pwfl.component.ComponentDefinition;

public class UnknownParameterException extends Exception {

    public UnknownParameterException(ComponentDefinition definition, String id) {
        super("Component [" + definition.getId() + "] has no parameter [" + id + "]");
    }
}
