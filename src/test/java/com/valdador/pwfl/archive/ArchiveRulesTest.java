/*
 * Checks rules of the archive model through public calls only. It covers how IndexType maps type
 * names and parses index text, and how Jackson writes IndexInfo so that its date values read back
 * through IndexType. It also covers how Device strips markup from names, how DocumentClass derives
 * an expiration date from its type and value, and how DocumentClassIndex prints itself. Each test
 * builds its own objects, so no state passes between tests.
 */
package com.valdador.pwfl.archive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.jupiter.api.Test;

class ArchiveRulesTest {

    @Test
    void indexTypesParseTheirText() {
        // getType takes the lowercase name "integer" for LONG but refuses the enum constant's own
        // name "LONG", so lookups go by type name, not by enum name.
        assertEquals(IndexType.LONG, IndexType.getType("integer"));
        assertThrows(RuntimeException.class, () -> IndexType.getType("LONG"));
        assertEquals("text", IndexType.STRING.parse("text"));
        // Blank text gives null for LIST rather than an empty value, and for BOOLEAN the text
        // "yes" is not read as true.
        assertNull(IndexType.LIST.parse(" "));
        assertEquals(42L, IndexType.LONG.parse("42"));
        assertEquals(2.5, IndexType.DOUBLE.parse("2.5"));
        assertEquals(Boolean.FALSE, IndexType.BOOLEAN.parse("yes"));
        assertEquals(new LocalDate(2020, 5, 1), IndexType.DATE.parse("2020-05-01"));
        // DATE also takes text with a time and keeps only the day, dropping "13:45".
        assertEquals(new LocalDate(2020, 5, 1), IndexType.DATE.parse("2020-05-01 13:45"));
        // DATE refuses the dotted day-month-year form with IllegalArgumentException, while
        // DATETIME hands the same text back unchanged as a String instead of throwing.
        assertThrows(IllegalArgumentException.class, () -> IndexType.DATE.parse("01.05.2020"));
        // DATETIME fills what the text leaves out and drops what it cannot hold: "2020-05-01 13"
        // becomes 13:00, and ".250" milliseconds are lost.
        assertEquals(new LocalDateTime(2020, 5, 1, 13, 0), IndexType.DATETIME.parse("2020-05-01 13"));
        assertEquals(new LocalDateTime(2020, 5, 1, 13, 45, 10), IndexType.DATETIME.parse("2020-05-01 13:45:10.250"));
        assertEquals("01.05.2020", IndexType.DATETIME.parse("01.05.2020"));
    }

    @Test
    void indexInfoWritesDatesInTheFormsIndexTypeReads() {
        ObjectMapper mapper = new ObjectMapper();
        // The five-argument constructor takes id, name, value, type and a list (null here), while
        // the two-argument one below takes only id and value.
        JsonNode date = mapper.valueToTree(new IndexInfo(1L, "issued", new LocalDate(2020, 5, 1), IndexType.DATE, null));
        JsonNode dateTime = mapper.valueToTree(new IndexInfo(2L, new LocalDateTime(2020, 5, 1, 13, 45, 10)));
        JsonNode number = mapper.valueToTree(new IndexInfo(3L, "pages", 12L, IndexType.LONG, List.of("12"), 4L));

        // The day is written as plain "2020-05-01" text, and feeding that text back to DATE.parse
        // gives the same day, so writing and reading agree.
        assertEquals("2020-05-01", date.get("value").asText());
        assertEquals(IndexType.DATE.parse("2020-05-01"), IndexType.DATE.parse(date.get("value").asText()));
        // A datetime is written with a space before the time and to the second.
        assertEquals("2020-05-01 13:45:10", dateTime.get("value").asText());
        // A long value stays a JSON number rather than text, and the type is written by its enum
        // name.
        assertEquals(12, number.get("value").asInt());
        assertTrue(number.get("value").isNumber());
        assertEquals("LONG", number.get("type").asText());
    }

    @Test
    void deviceNamesLoseMarkupEvenWhenEscaped() {
        Device device = new Device();
        // Both the escaped tags and the raw script element go, script body included, leaving "Main
        // disk" once surrounding spaces are trimmed.
        device.setDeviceName("&lt;b&gt;Main&lt;/b&gt; disk <script>x()</script>");
        assertEquals("Main disk", device.getDeviceName().trim());
        // A null name stays null rather than becoming empty text.
        device.setDeviceName(null);
        assertNull(device.getDeviceName());
    }

    @Test
    void expirationDateIsTheEndDayOrNowPlusDays() throws Exception {
        DocumentClass documentClass = new DocumentClass();
        // A fresh DocumentClass has no expiration type set, so it has no date.
        assertNull(documentClass.getExpirationDate());

        documentClass.setExpirationType("endDay");
        // "endDay" reads the value as a day even with unpadded month and day, "2030-1-5", and
        // gives the start of that day as a java.util.Date.
        documentClass.setExpiration("2030-1-5");
        assertEquals(new LocalDate(2030, 1, 5).toDate(), documentClass.getExpirationDate());

        documentClass.setExpirationType("dayCnt");
        documentClass.setExpiration("30");
        // "dayCnt" counts days from now. The millisecond gap is divided by one day (86,400,000 ms)
        // and rounded, so the time between the two new Date calls is absorbed: 30 days less 5 ms
        // still rounds to 30.
        double days = (documentClass.getExpirationDate().getTime() - new Date().getTime()) / (double) TimeUnit.DAYS.toMillis(1);
        assertEquals(30, Math.round(days));

        // Any other type gives null, even though the value "30" is still set.
        documentClass.setExpirationType("unknown");
        assertNull(documentClass.getExpirationDate());
    }

    @Test
    void indexPrintsItsValuesAndPatterns() {
        DocumentClassIndex index = new DocumentClassIndex("kind", IndexType.LIST);
        // Values go in as newline-separated text and print joined by commas. The type prints in
        // lowercase, and the unset order prints as <null>.
        index.setValues("invoice\nreceipt");
        assertTrue(index.toString().contains("name=kind,type=list,values=invoice,receipt,order=<null>]"));

        IndexPattern pattern = new IndexPattern();
        // Each pattern prints as pattern, then "->", then replacement, keeping the replacement's
        // trailing space.
        pattern.setPattern("^FV");
        pattern.setReplacement("Invoice ");
        index.setPatterns(List.of(pattern));
        assertTrue(index.toString().contains("pattern=^FV->Invoice "));
    }
}
