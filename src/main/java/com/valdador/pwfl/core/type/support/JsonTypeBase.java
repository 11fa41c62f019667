package com.valdador.pwfl.core.type.support;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * A workflow value type: values of the base type T, their text and JSON forms, and other Java
 * types registered as representations of the same value.
 */
public abstract class JsonTypeBase<T> {

    /**
     * Converts between a representation F and the base type B.
     */
    public interface Convert<F, B> {
        F fromBase(B value);

        B toBase(F value);
    }

    private final Class<T> baseType;
    @Getter
    private final T defaultValue;
    private final Map<Class<?>, Convert<?, T>> representations = new LinkedHashMap<>();

    protected JsonTypeBase(Class<T> baseType, T defaultValue) {
        this.baseType = baseType;
        this.defaultValue = defaultValue;
    }

    /**
     * Registers a converted form of the value, such as its text.
     */
    protected <F> void converter(Class<F> type, Convert<F, T> convert) {
        representations.put(type, convert);
    }

    /**
     * Registers another Java type that holds the same value, such as Integer for Long.
     */
    protected <F> void aliasType(Class<F> type, Convert<F, T> convert) {
        converter(type, convert);
    }

    /**
     * Gives the value as the requested type: null stays null, the base type is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <F> F readAs(T value, Class<F> type) {
        if (value == null) {
            return null;
        }
        if (type.equals(baseType)) {
            return type.cast(value);
        }
        return ((Convert<F, T>) representationOf(type)).fromBase(value);
    }

    /**
     * Gives a value of any registered type as the base type: null stays null.
     */
    @SuppressWarnings("unchecked")
    public T read(Object value) {
        if (value == null) {
            return null;
        }
        if (baseType.isInstance(value)) {
            return baseType.cast(value);
        }
        Class<?> type = representations.keySet().stream().filter(key -> key.isInstance(value)).findFirst()
                .orElseThrow(() -> unsupported(value.getClass()));
        return ((Convert<Object, T>) representations.get(type)).toBase(value);
    }

    private Convert<?, T> representationOf(Class<?> type) {
        Convert<?, T> convert = representations.get(type);
        if (convert == null) {
            throw unsupported(type);
        }
        return convert;
    }

    private IllegalArgumentException unsupported(Class<?> type) {
        return new IllegalArgumentException("Type [" + name() + "] cannot be represented as " + type.getName());
    }

    public JsonNode serialize(T value) {
        return value == null ? NullNode.getInstance() : serializeNonNullValue(value);
    }

    /**
     * A missing, JSON null or empty text node gives null.
     */
    public T deserialize(JsonNode json) {
        if (json == null || json.isMissingNode() || json.isNull() || (json.isTextual() && json.asText().isEmpty())) {
            return null;
        }
        return deserializeNonEmptyNode(json);
    }

    public abstract String name();

    public abstract String translationKey();

    protected abstract JsonNode serializeNonNullValue(T value);

    protected abstract T deserializeNonEmptyNode(JsonNode json);

    public abstract T convert(String value);
}
