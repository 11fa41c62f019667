/*
 * Describes one component: an id, localized texts, an icon, categories, context variables and
 * parameter definitions. The constructor requires a non-empty id and a non-null name. It turns
 * null lists into empty immutable lists and indexes parameters by id in an order-preserving
 * immutable map, which getParameter looks up and getParameters turns back into a list. Only
 * source, deprecated, componentReplacement and deprecationDescription can change after
 * construction. Equality and hashing use only id, link, name, description, categories and
 * parameters.
 */
package com.valdador.pwfl.component;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdador.pwfl.component.exception.UnknownParameterException;
import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.web.ui.Icon;
import com.valdador.pwfl.workflow.component.ContextVariable;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

public class ComponentDefinition {

    private final String id;
    private final String documentationLink;
    private final LocalizedString name;
    private final LocalizedString description;
    private final Icon icon;
    private final List<Category> categories;
    private final List<ContextVariable<?>> contextVariables;
    private final Map<String, ParameterDefinition<?>> parameters;
    /**
     * Mutable and outside equals and hashCode, so it can be set after the definition sits in a
     * hash-based collection.
     */
    private ComponentSource source;
    private boolean deprecated = false;
    @Getter
    @Setter
    private String componentReplacement;
    @Setter
    private LocalizedString deprecationDescription;

    /**
     * Copies through the main constructor, so source, deprecated and componentReplacement go back
     * to null, false and null rather than keeping the original's values. It reads the name and
     * description fields directly because their getters return plain Strings.
     */
    public ComponentDefinition(ComponentDefinition definition) {
        this(
                definition.getId(),
                definition.getDocumentationLink(),
                definition.name,
                definition.description,
                definition.getIcon(),
                definition.getCategories(),
                definition.getParameters(),
                definition.getContextVariables(),
                definition.deprecationDescription
        );
    }

    public ComponentDefinition(String id, String documentationLink, LocalizedString name, LocalizedString description,
            Icon icon, List<Category> categories, List<ParameterDefinition<?>> parameters,
            List<ContextVariable<?>> contextVariables,
            LocalizedString deprecationDescription) {

        // Spring Assert throws IllegalArgumentException when the id is null, empty or only
        // whitespace, or when the name is null.
        Assert.hasText(id, "Id cannot be empty");
        Assert.notNull(name, "Name cannot be null");
        this.id = id;
        this.documentationLink = documentationLink;
        this.name = name;
        this.description = description;
        this.deprecationDescription = deprecationDescription;
        this.icon = icon;
        // Guava copyOf rejects null elements with a NullPointerException, so a list holding a null
        // category or variable fails here.
        this.categories = ImmutableList.copyOf((categories != null) ? categories : Lists.newArrayList());
        this.contextVariables = ImmutableList.copyOf((contextVariables != null) ? contextVariables : Lists.newArrayList());
        // A LinkedHashMap keeps parameters in list order. A repeated id overwrites the earlier
        // value but keeps its first position: parameters a, b, a2 (where a2 also has id "a") give
        // {a=a2, b}.
        Map<String, ParameterDefinition<?>> paramMap = Maps.newLinkedHashMap();
        if (!CollectionUtils.isEmpty(parameters)) {
            for (ParameterDefinition<?> parameter : parameters) {
                paramMap.put(parameter.getId(), parameter);
            }
        }
        // ImmutableMap.copyOf keeps the linked map's order and rejects a null key, so a parameter
        // with a null id fails here.
        this.parameters = ImmutableMap.copyOf(paramMap);
    }

    public String getId() {
        return id;
    }

    public String getDocumentationLink() {
        return documentationLink;
    }

    /**
     * Needs no null check because the constructor has already asserted that name is non-null.
     */
    public String getName() {
        return name.getOptional();
    }

    public String getDescription() {
        return (description != null) ? description.getOptional() : null;
    }

    public String getDeprecationDescription() {
        return (deprecationDescription != null) ? deprecationDescription.getOptional() : null;
    }

    public Icon getIcon() {
        return icon;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<ContextVariable<?>> getContextVariables() {
        return contextVariables;
    }

    /**
     * Returns a new immutable list on every call, in the same order as the map, with a single
     * entry for each distinct id.
     */
    public List<ParameterDefinition<?>> getParameters() {
        return ImmutableList.copyOf(parameters.values());
    }

    /**
     * Fails with UnknownParameterException instead of returning null for an id with no matching
     * definition.
     */
    public ParameterDefinition<?> getParameter(String id) throws UnknownParameterException {
        ParameterDefinition<?> parameterDef = parameters.get(id);
        if (parameterDef != null) {
            return parameterDef;
        } else {
            throw new UnknownParameterException(this, id);
        }
    }

    public ComponentSource getSource() {
        return source;
    }

    public void setSource(ComponentSource source) {
        this.source = source;
    }

    public boolean isDeprecated() {
        return this.deprecated;
    }

    public void setDeprecated(boolean value) {
        this.deprecated = value;
    }

    /**
     * Leaves out icon, context variables, source, deprecation state, componentReplacement and
     * deprecationDescription, so two definitions that differ only in those fields compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof ComponentDefinition) {
            final ComponentDefinition other = (ComponentDefinition) obj;
            return new EqualsBuilder()
                    .append(id, other.id)
                    .append(documentationLink, other.documentationLink)
                    .append(name, other.name)
                    .append(description, other.description)
                    .append(categories, other.categories)
                    .append(parameters, other.parameters).isEquals();
        } else {
            // Reached only for a non-null object of another type. Object.equals is an identity
            // check, and the first branch already failed, so this returns false.
            return super.equals(obj);
        }
    }

    /**
     * Hashes exactly the six fields that equals compares, which keeps equal definitions on equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(id).append(documentationLink).append(name).append(description).append(categories)
                .append(parameters).toHashCode();
    }
}
