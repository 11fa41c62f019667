package com.valdador.pwfl.configuration.dto.calendar.processcalendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

/**
 * The criteria that select the processes shown in a process calendar.
 */
public class ConfigurationDtoProcessCalendarCriteriaContainer extends ConfigurationDtoContainer<String> {
}
