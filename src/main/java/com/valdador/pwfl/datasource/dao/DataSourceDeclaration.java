/*
 * JPA entity that stores a data source declaration: its type, name and description, parameters,
 * operation, cache settings and category. Parameters live in two forms: the map held by the
 * superclass and a byte array persisted in the "parameters" column. setParameters writes both at
 * once, and getParameters rebuilds the map from the bytes when the map is missing or empty.
 * Serialization and the operation fallback fetch beans through SpringContext, so building, loading
 * or reading an instance needs a running Spring context.
 */
package com.valdador.pwfl.datasource.dao;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.valdador.pwfl.datasource.DataSourceOperation;
import com.valdador.pwfl.datasource.InvocableDataSource;
import com.valdador.pwfl.translation.LocalizedString;
import com.valdador.pwfl.util.SpringContext;
import com.valdador.pwfl.workflow.component.WorkflowComponentRegistry;
import com.valdador.pwfl.workflow.component.declaration.ComponentDeclaration;
import com.valdador.pwfl.workflow.component.declaration.ParameterDeclaration;
import com.valdador.pwfl.workflow.component.declaration.ParameterDeclarationReader;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.util.Collections;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

@Data
@EqualsAndHashCode(callSuper = true)
@Entity(name = "pm_datasource")
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
public class DataSourceDeclaration extends ComponentDeclaration {

    /**
     * Key used by getOperation to find the registered data source in the registry.
     */
    String type;
    /**
     * Name and description are stored as set, not as their localizing getters return them.
     */
    @Access(AccessType.FIELD)
    @Column
    String name;
    @Access(AccessType.FIELD)
    @Column
    String description;
    /**
     * Starts as an empty array, so getParameters treats an entity that never had parameters as
     * having none and returns an empty map without calling the deserializer.
     */
    byte[] serializedParameters = new byte[0];
    DataSourceOperation operation;
    String replaceSemicolonsChar;
    Boolean allowCache;
    Long cacheExpirationDelaySec;
    DataSourceCategory category;

    @Builder
    public DataSourceDeclaration(String id, String type, String name, String description,
                                 Map<String, ParameterDeclaration> parameters, DataSourceOperation operation, String replaceSemicolonsChar, Boolean allowCache, Long cacheExpirationDelaySec, DataSourceCategory dataSourceCategory) {
        // setParameters below serializes through a Spring bean, so the builder fails with a
        // RuntimeException when there is no context or serialization fails.
        super(id);
        this.type = type;
        this.name = name;
        this.description = description;
        setParameters(parameters);
        this.operation = operation;
        this.replaceSemicolonsChar = replaceSemicolonsChar;
        this.allowCache = allowCache;
        this.cacheExpirationDelaySec = cacheExpirationDelaySec;
        this.category = dataSourceCategory;
    }

    /**
     * The Id annotation on a getter gives the whole entity JPA property access, so mapping
     * annotations belong on getters, and annotations on fields count only with field access.
     */
    @Override
    @Id
    @Column(nullable = false)
    public String getId() {
        return super.getId();
    }

    @Lob
    @JsonIgnore
    @Column(name = "parameters")
    private byte[] getSerializedParameters() {
        return serializedParameters;
    }

    @Transient
    public String getName() {
        // Localization runs on every read, so callers never see the stored raw value.
        return LocalizedString.of(name).get();
    }

    @Transient
    public String getDescription() {
        // A null or empty stored description yields "" and is never localized.
        return StringUtils.isNotEmpty(description) ? LocalizedString.of(description).get() : "";
    }

    @Column
    public String getReplaceSemicolonsChar() {
        return replaceSemicolonsChar;
    }

    @Column(nullable = false)
    public Boolean getAllowCache() {
        return allowCache;
    }

    @Column(nullable = false)
    public Long getCacheExpirationDelaySec() {
        return cacheExpirationDelaySec;
    }

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "category")
    public DataSourceCategory getCategory() {
        return category;
    }

    @Enumerated(EnumType.STRING)
    @Column
    public DataSourceOperation getOperation() {
        // Without a stored operation, fall back to the first one offered by the registered data source type
        if (operation == null) {
            // Looked up on every call while operation is null; the fallback is returned but not
            // assigned to the field.
            WorkflowComponentRegistry registry = SpringContext.getBean(WorkflowComponentRegistry.class);
            InvocableDataSource component = registry.getDataSource(type);
            // An unregistered type or one offering no operations leaves the result null.
            if (component != null && CollectionUtils.isNotEmpty(component.getOperations()) && component.getOperations().iterator().hasNext()) {
                return component.getOperations().iterator().next();
            }
        }
        return operation;
    }

    @Override
    public void setParameters(Map<String, ParameterDeclaration> parameters) {
        try {
            // Serializing comes first, so if it throws, neither the bytes nor the superclass map
            // change and the error is rethrown unchecked.
            this.serializedParameters = SpringContext.getBean(ParameterDeclarationReader.class).serializeAsBytes(parameters);
            super.setParameters(parameters);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    @Transient
    public Map<String, ParameterDeclaration> getParameters() {
        try {
            // After loading, only the bytes are set, so the map is filled lazily here; an empty
            // map also triggers the rebuild, which simply yields another empty map when the bytes
            // are empty.
            if (super.getParameters() == null || super.getParameters().isEmpty()) {
                super.setParameters(serializedParameters.length > 0
                        ? SpringContext.getBean(ParameterDeclarationReader.class).deserialize(serializedParameters)
                        : Collections.emptyMap());
            }
            return super.getParameters();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ParameterDeclaration getParameter(String name) {
        // Goes through getParameters so the lazy rebuild happens first; an unknown name gives
        // null.
        return getParameters().get(name);
    }

    @Override
    public String toString() {
        // Built from getters, so name and description appear localized, the operation may trigger
        // a registry lookup, and the raw bytes are printed; the id and the parameter map are left
        // out.
        return "DataSourceDeclaration(type=" + this.getType() + ", name=" + this.getName() + ", description=" + this.getDescription() + ", serializedParameters=" + java.util.Arrays.toString(this.getSerializedParameters()) + ", operation=" + this.getOperation() + ", replaceSemicolonsChar=" + this.getReplaceSemicolonsChar() + ", allowCache=" + this.getAllowCache() + ", cacheExpirationDelaySec=" + this.getCacheExpirationDelaySec() + ", category=" + this.getCategory() + ")";
    }
}
