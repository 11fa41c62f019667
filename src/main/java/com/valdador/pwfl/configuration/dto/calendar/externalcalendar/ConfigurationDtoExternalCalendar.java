/*
 * Calendar fed from an outside source, adding a URL and a sync interval in minutes to the
 * inherited settings.
 */
package com.valdador.pwfl.configuration.dto.calendar.externalcalendar;

import com.valdador.pwfl.configuration.dto.calendar.ConfigurationDtoCalendar;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoExternalCalendar extends ConfigurationDtoCalendar {
    private String url;
    /**
     * Boxed, so it can be null.
     */
    private Integer syncIntervalMinutes;
}
