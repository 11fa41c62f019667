/*
 * Calendar tied to users, adding a list of resource group identifiers to the inherited calendar
 * settings.
 */
package com.valdador.pwfl.configuration.dto.calendar.usercalendar;

import com.valdador.pwfl.configuration.dto.calendar.ConfigurationDtoCalendar;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoUserCalendar extends ConfigurationDtoCalendar {
    /**
     * Starts as an empty list, never null on construction.
     */
    private List<String> resourceGroups = new ArrayList<>();
}
