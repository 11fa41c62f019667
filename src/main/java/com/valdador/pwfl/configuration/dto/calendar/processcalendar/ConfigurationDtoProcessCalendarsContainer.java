/*
 * Container of process calendars; its constructor turns off the displayProperties flag in the
 * metadata inherited from ConfigurationDtoContainer.
 */
package com.valdador.pwfl.configuration.dto.calendar.processcalendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

public class ConfigurationDtoProcessCalendarsContainer extends ConfigurationDtoContainer<ConfigurationDtoProcessCalendar> {

    public ConfigurationDtoProcessCalendarsContainer() {
        super();
        getMetadata().setDisplayProperties(false);
    }

}
