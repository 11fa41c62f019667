/*
 * Calendar drawn from a view: it names the view, the variables holding start and end date-times, a
 * duration, an all-day flag, and name and description templates.
 */
package com.valdador.pwfl.configuration.dto.calendar.viewcalendar;

import com.valdador.pwfl.configuration.dto.calendar.ConfigurationDtoCalendar;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoViewCalendar extends ConfigurationDtoCalendar {
    private String view;
    private String variableIdStartDateTime;
    private String variableIdEndDateTime;
    /**
     * Boxed Long, so it may be null, unlike allDay, which defaults to false.
     */
    private Long durationMinutes;
    private boolean allDay;
    private String nameTemplate;
    private String nameTemplateMonth;
    private String nameTemplateWeek;
    private String nameTemplateDay;
    private String descriptionTemplate;
}
