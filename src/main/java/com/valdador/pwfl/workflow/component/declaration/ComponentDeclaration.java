package com.valdador.pwfl.workflow.component.declaration;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * A configured use of a component: its id and its parameter values by parameter id.
 */
@Getter
@Setter
@NoArgsConstructor
public class ComponentDeclaration {

    private String id;
    private Map<String, ParameterDeclaration> parameters;

    public ComponentDeclaration(String id) {
        this.id = id;
    }

    public ParameterDeclaration getParameter(String id) {
        return getParameters().get(id);
    }
}
