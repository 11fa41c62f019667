/*
 * Checks the JSON that Jackson writes for process-calendar and calendar-set containers. Each
 * container is an items list plus metadata, and the nested criteria, shares and calendars are
 * containers of their own, so every path goes through "items" at each level. The shared mapper is
 * a plain ObjectMapper, so the output shape comes from the DTO classes alone.
 */
package com.valdador.pwfl.configuration.dto.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.valdador.pwfl.configuration.dto.calendar.calendarSet.ConfigurationDtoCalendarSet;
import com.valdador.pwfl.configuration.dto.calendar.calendarSet.ConfigurationDtoCalendarSetsContainer;
import com.valdador.pwfl.configuration.dto.calendar.processcalendar.ConfigurationDtoProcessCalendar;
import com.valdador.pwfl.configuration.dto.calendar.processcalendar.ConfigurationDtoProcessCalendarsContainer;

import org.junit.jupiter.api.Test;

class CalendarDtoTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void processCalendarsSerializeWithCriteriaAndShares() {
        ConfigurationDtoProcessCalendar calendar = new ConfigurationDtoProcessCalendar();
        calendar.setName("Leaves");
        calendar.setProcessDefId("leave_request");
        calendar.setDurationMinutes(480L);
        // A new calendar already has criteria and shares containers, so items can be added without
        // setting them first.
        calendar.getCriteria().getItems().add("status = 'approved'");
        calendar.getShares().getItems().add("hr");
        ConfigurationDtoProcessCalendarsContainer container = new ConfigurationDtoProcessCalendarsContainer();
        container.getItems().add(calendar);

        JsonNode json = mapper.valueToTree(container);

        // asBoolean(true) reads an absent or non-boolean node as true, so this check passes only
        // if displayProperties is written as false.
        assertEquals(false, json.at("/metadata/displayProperties").asBoolean(true));
        JsonNode item = json.at("/items/0");
        assertEquals("Leaves", item.get("name").asText());
        assertEquals("leave_request", item.get("processDefId").asText());
        assertEquals(480, item.get("durationMinutes").asInt());
        // allDay was never set and is written as false; the true default again makes an absent
        // field fail the check.
        assertEquals(false, item.get("allDay").asBoolean(true));
        assertEquals("status = 'approved'", item.at("/criteria/items/0").asText());
        assertEquals("hr", item.at("/shares/items/0").asText());
    }

    @Test
    void calendarSetsSerializeWithTheirCalendars() {
        ConfigurationDtoCalendarSet set = new ConfigurationDtoCalendarSet();
        set.setName("Team");
        set.getCalendars().getItems().add("Leaves");
        ConfigurationDtoCalendarSetsContainer container = new ConfigurationDtoCalendarSetsContainer();
        container.getItems().add(set);

        JsonNode json = mapper.valueToTree(container);

        assertEquals(false, json.at("/metadata/displayProperties").asBoolean(true));
        assertEquals("Team", json.at("/items/0/name").asText());
        assertEquals("Leaves", json.at("/items/0/calendars/items/0").asText());
        // The set was given no shares, so its shares list holds no items.
        assertEquals(0, json.at("/items/0/shares/items").size());
        // Unlike the top-level containers, the nested calendars container reports
        // displayProperties as true; the false default makes an absent flag fail here.
        assertEquals(true, json.at("/items/0/calendars/metadata/displayProperties").asBoolean(false));
    }
}
