/*
 * Container of calendar sets; its constructor turns off the displayProperties flag in the metadata
 * inherited from ConfigurationDtoContainer.
 */
package com.valdador.pwfl.configuration.dto.calendar.calendarSet;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoContainer;

public class ConfigurationDtoCalendarSetsContainer extends ConfigurationDtoContainer<ConfigurationDtoCalendarSet> {

    public ConfigurationDtoCalendarSetsContainer() {
        super();
        getMetadata().setDisplayProperties(false);
    }

}
