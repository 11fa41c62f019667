package com.valdador.pwfl.configuration.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A list of configuration items with metadata telling how they are shown.
 */
@Getter
@Setter
public class ConfigurationDtoContainer<T> {

    private List<T> items = new ArrayList<>();
    private Metadata metadata = new Metadata();

    @Getter
    @Setter
    public static class Metadata {
        /**
         * Whether the items' properties are displayed; true unless a container turns it off.
         */
        private boolean displayProperties = true;
    }
}
