/*
 * Calendar built from process data: it names a process definition, the variables holding start and
 * end date-times, name and description templates per month, week and day, day-type filters and
 * criteria.
 */
package com.valdador.pwfl.configuration.dto.calendar.processcalendar;

import com.valdador.pwfl.configuration.dto.calendar.ConfigurationDtoCalendar;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class ConfigurationDtoProcessCalendar extends ConfigurationDtoCalendar {
    private String processDefId;
    private String variableIdStartDateTime;
    private String variableIdEndDateTime;
    /**
     * Boxed Long, so it may be null, while the boolean flags default to false.
     */
    private Long durationMinutes;
    private boolean allDay;
    private String nameTemplate;
    private String nameTemplateMonth;
    private String nameTemplateWeek;
    private String nameTemplateDay;
    private String descriptionTemplate;
    private boolean allowWorkdays;
    private boolean allowSaturdays;
    private boolean allowHolidays;
    private String processCreateType;
    /**
     * Created empty, so criteria is non-null unless a setter replaces it.
     */
    private ConfigurationDtoProcessCalendarCriteriaContainer criteria = new ConfigurationDtoProcessCalendarCriteriaContainer();
}
