package com.valdador.pwfl.administration.configuration;

/**
 * Reads the configured value of a system parameter: a JVM system property under the parameter's key
 * (for example -DHTTPLink=...), else the parameter's default as text.
 */
public final class SystemProperties {

    private SystemProperties() {
    }

    /**
     * Never null: a parameter with a null default and no configured value gives "".
     */
    public static String getString(DefinedSystemParameter parameter) {
        String configured = System.getProperty(parameter.getKey());
        if (configured != null) {
            return configured;
        }
        Object defaultValue = parameter.getDefaultValue();
        return defaultValue != null ? defaultValue.toString() : "";
    }
}
