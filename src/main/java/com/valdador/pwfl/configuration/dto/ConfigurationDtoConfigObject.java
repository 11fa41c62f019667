package com.valdador.pwfl.configuration.dto;

/**
 * Base of the configuration objects that configuration DTO containers hold.
 */
public abstract class ConfigurationDtoConfigObject {
}
