/*
 * Container of view calendars; its constructor turns off the displayProperties flag in the
 * metadata inherited from ConfigurationDtoContainer.
 */
package com.valdador.pwfl.configuration.dto.calendar.viewcalendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

public class ConfigurationDtoViewCalendarsContainer extends ConfigurationDtoContainer<ConfigurationDtoViewCalendar> {

    public ConfigurationDtoViewCalendarsContainer() {
        super();
        getMetadata().setDisplayProperties(false);
    }
}
