package com.valdador.pwfl.configuration.dto.calendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

/**
 * The user and group names a calendar is shared with.
 */
public class ConfigurationDtoCalendarShareContainer extends ConfigurationDtoContainer<String> {
}
