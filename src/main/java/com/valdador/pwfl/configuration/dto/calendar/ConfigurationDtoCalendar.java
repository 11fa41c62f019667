/*
 * Calendar settings that the specialised calendar DTOs inherit: name, owner, color and shares,
 * with Lombok generating accessors and a no-argument constructor.
 */
package com.valdador.pwfl.configuration.dto.calendar;

import com.valdador.pwfl.configuration.dto.ConfigurationDtoConfigObject;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoCalendar extends ConfigurationDtoConfigObject {
    private String name;
    private String owner;
    private String color;
    /**
     * Created empty, so getShares is non-null unless a setter replaces it.
     */
    private ConfigurationDtoCalendarShareContainer shares = new ConfigurationDtoCalendarShareContainer();
}
