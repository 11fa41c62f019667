/*
 * Groups calendars into one named, owned set, holding its member calendars and its shares in two
 * containers created empty at construction; Lombok supplies accessors.
 */
package com.valdador.pwfl.configuration.dto.calendar.calendarSet;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoConfigObject;
import com.valdador.pwfl.configuration.dto.calendar.ConfigurationDtoCalendarShareContainer;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoCalendarSet extends ConfigurationDtoConfigObject {
    private String name;
    private String owner;
    /**
     * Members sit in their own container type, kept apart from shares, and start empty rather than
     * null.
     */
    private ConfigurationDtoCalendarSetCalendarContainer calendars = new ConfigurationDtoCalendarSetCalendarContainer();
    private ConfigurationDtoCalendarShareContainer shares = new ConfigurationDtoCalendarShareContainer();
}
