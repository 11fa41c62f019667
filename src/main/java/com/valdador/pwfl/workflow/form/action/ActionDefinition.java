/*
 * Describes a workflow action: the destinations its result may go to, the UI fragments it can
 * appear in, and its data-table buttons. The constructor normalises its input, so the destinations
 * list is never null or empty and defaults to a single FORM destination. Callers check an
 * ActionTarget against the destinations with targetSupported or getDestination, which both pick
 * the first destination whose type equals the target's type. Equality extends the parent's with
 * the destinations list only; fragments and dtButtons are not compared.
 */
package com.valdador.pwfl.workflow.form.action;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.valdador.pwfl.component.Category;
import com.valdador.pwfl.component.DtButtonDefinition;
import com.valdador.pwfl.component.ParameterDefinition;
import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.web.ui.Icon;
import com.valdador.pwfl.workflow.component.ContextVariable;
import com.valdador.pwfl.workflow.component.WorkflowComponent;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.CollectionUtils;

public class ActionDefinition extends WorkflowComponent {

    /**
     * Immutable and holds at least one entry once construction finishes.
     */
    private final List<ActionDestination> destinations;


    /**
     * Null until setFragments is called, and fragmentSupported loops over it, so it must be set
     * before that check runs.
     */
    @Getter
    private ActionUIFragment[] fragments;
    @Getter
    private final List<DtButtonDefinition> dtButtons;

    public ActionDefinition(String id, LocalizedString name) {
        // With every optional argument null, the action gets one FORM destination and an empty
        // button list.
        this(id, null, name, null, null, null, null, null, null, null, null);
    }

    public ActionDefinition(String id, String documentationLink, LocalizedString name, LocalizedString description, Icon icon, List<Category> categories,
            List<ActionDestination> destinations, List<ParameterDefinition<?>> parameters, List<ContextVariable<?>> contextVariables,
            List<DtButtonDefinition> dtButtons, LocalizedString deprecationDescription) {
        super(id, documentationLink, name, description, icon, categories, parameters, contextVariables, deprecationDescription);
        // Null and empty are treated alike; otherwise an immutable copy is taken, which rejects
        // null elements with NullPointerException.
        if (CollectionUtils.isEmpty(destinations)) {
            this.destinations = ImmutableList.of(ActionDestination.form());
        } else {
            this.destinations = ImmutableList.copyOf(destinations);
        }
        // An empty or null input gives a new mutable ArrayList, while a non-empty one gives an
        // immutable copy.
        if (CollectionUtils.isEmpty(dtButtons)) {
            this.dtButtons = new ArrayList<>();
        } else {
            this.dtButtons = ImmutableList.copyOf(dtButtons);
        }
    }

    public List<ActionDestination> getDestinations() {
        return destinations;
    }

    public List<ActionDestination.Type> getDestinationsTypes() {
        // Builds a fresh list in destination order and keeps duplicates, so callers may modify it.
        List<ActionDestination.Type> types = Lists.newArrayList();
        for (ActionDestination destination : destinations) {
            types.add(destination.getType());
        }
        return types;
    }

    public ActionDestination getDestination(ActionTarget actionTarget) {
        // Only types are compared; for destinations [FORM, VARIABLE bound to "x"] the target
        // variable("y") still returns the VARIABLE destination.
        for (ActionDestination destination : destinations) {
            if (destination.matchesTarget(actionTarget)) {
                return destination;
            }
        }
        // The message uses ActionTarget.toString, for example "BUTTON(ok)".
        throw new IllegalArgumentException("There is no matching destination for given target: " + actionTarget);
    }

    public boolean targetSupported(ActionTarget actionTarget) {
        // Uses the same type matching as getDestination but returns false where that method
        // throws.
        for (ActionDestination destination : destinations) {
            if (destination.matchesTarget(actionTarget)) {
                return true;
            }
        }
        return false;
    }

    public void setFragments(ActionUIFragment[] fragments) {
        this.fragments = fragments;
    }

    public boolean fragmentSupported(ActionUIFragment fragment) {
        //in this case we cannot differentiate FORM and FORM_MOBILE fragments
        ActionUIFragment tempFragment = fragment == ActionUIFragment.FORM_MOBILE ? ActionUIFragment.FORM : fragment;
        // With fragments set to {FORM}, a query for FORM_MOBILE is checked as FORM and returns
        // true.
        for(ActionUIFragment supportedFragment : this.fragments)
            if(supportedFragment.equals(tempFragment))
                return true;
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ActionDefinition) {
            final ActionDefinition other = (ActionDefinition) obj;
            return new EqualsBuilder()
                    .appendSuper(super.equals(other))
                    .append(destinations, other.destinations)
                    .isEquals();
        }
        // For objects that are not ActionDefinitions, the decision is left to the parent's equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares.
        return new HashCodeBuilder()
                .appendSuper(super.hashCode())
                .append(destinations)
                .toHashCode();
    }

}
