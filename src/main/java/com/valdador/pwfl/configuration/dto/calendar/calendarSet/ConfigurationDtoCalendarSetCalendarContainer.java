package com.valdador.pwfl.configuration.dto.calendar.calendarSet;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

/**
 * The names of the calendars in a calendar set.
 */
public class ConfigurationDtoCalendarSetCalendarContainer extends ConfigurationDtoContainer<String> {
}
