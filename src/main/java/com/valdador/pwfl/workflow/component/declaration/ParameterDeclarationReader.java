/*
 * Turns a map of parameter declarations into JSON bytes with Jackson and back, keeping the map's
 * key order on read.
 */
package com.valdador.pwfl.workflow.component.declaration;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Stores parameter declarations as JSON bytes and reads them back.
 */
@Component
public class ParameterDeclarationReader {

    /**
     * One mapper serves every call; a Jackson ObjectMapper may be shared once configured, and this
     * one is never reconfigured.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    public byte[] serializeAsBytes(Map<String, ParameterDeclaration> parameters) throws IOException {
        return objectMapper.writeValueAsBytes(parameters);
    }

    public Map<String, ParameterDeclaration> deserialize(byte[] bytes) throws IOException {
        // The anonymous TypeReference keeps the generic type, so values come back as
        // ParameterDeclaration objects in a LinkedHashMap that keeps the JSON's key order.
        // Malformed bytes raise IOException.
        return objectMapper.readValue(bytes, new TypeReference<LinkedHashMap<String, ParameterDeclaration>>() {
        });
    }
}
