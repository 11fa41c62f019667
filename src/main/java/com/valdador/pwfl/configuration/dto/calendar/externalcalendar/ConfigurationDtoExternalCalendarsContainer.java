/*
 * Container of external calendars; its constructor turns off the displayProperties flag in the
 * metadata inherited from ConfigurationDtoContainer.
 */
package com.valdador.pwfl.configuration.dto.calendar.externalcalendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

public class ConfigurationDtoExternalCalendarsContainer extends ConfigurationDtoContainer<ConfigurationDtoExternalCalendar> {

    public ConfigurationDtoExternalCalendarsContainer() {
        super();
        getMetadata().setDisplayProperties(false);
    }

}
