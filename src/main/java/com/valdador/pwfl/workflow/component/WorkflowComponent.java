/*
 * Defines a component for use in workflows by passing every constructor argument unchanged to
 * ComponentDefinition. It adds no fields or behaviour of its own.
 */
package com.valdador.pwfl.workflow.component;

import com.valdador.pwfl.component.Category;
import com.valdador.pwfl.component.ComponentDefinition;
import com.valdador.pwfl.component.ParameterDefinition;
import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.web.ui.Icon;

import java.util.List;

/**
 * A component that runs inside a workflow.
 */
public class WorkflowComponent extends ComponentDefinition {

    /**
     * Argument order must match ComponentDefinition's constructor, since each argument is
     * forwarded in the same position.
     */
    public WorkflowComponent(String id, String documentationLink, LocalizedString name, LocalizedString description,
            Icon icon, List<Category> categories, List<ParameterDefinition<?>> parameters,
            List<ContextVariable<?>> contextVariables, LocalizedString deprecationDescription) {
        super(id, documentationLink, name, description, icon, categories, parameters, contextVariables, deprecationDescription);
    }
}
