/*
 * Container of user calendars; its constructor turns off the displayProperties flag in the
 * metadata inherited from ConfigurationDtoContainer.
 */
package com.valdador.pwfl.configuration.dto.calendar.usercalendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

public class ConfigurationDtoUserCalendarsContainer extends ConfigurationDtoContainer<ConfigurationDtoUserCalendar> {

    public ConfigurationDtoUserCalendarsContainer() {
        super();
        getMetadata().setDisplayProperties(false);
    }

}
