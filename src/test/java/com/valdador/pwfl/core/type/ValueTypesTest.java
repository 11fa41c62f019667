/*
 * Checks each value type's singleton against one contract. convert parses text, readAs turns a
 * stored value into a requested Java class, read brings a value of an accepted class back into the
 * type's own form, and serialize and deserialize map to and from Jackson nodes. Stored forms are
 * Boolean, Long, Double, and Joda LocalDate and LocalDateTime. One test shows blank or empty text,
 * null, a null node and a missing node giving null, and another shows a class a type does not
 * handle being refused with IllegalArgumentException.
 */
package com.valdador.pwfl.core.type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.jupiter.api.Test;

class ValueTypesTest {

    /**
     * Epoch millis for 2024-03-01 10:15:30 in the JVM default zone, so the checks that feed it to
     * convert and deserialize expect the types to read millis in that same zone.
     */
    private static final long MILLIS = new LocalDateTime(2024, 3, 1, 10, 15, 30).toDate().getTime();

    @Test
    void booleanType() {
        BooleanType type = BooleanType.INSTANCE;
        assertEquals(Boolean.FALSE, type.getDefaultValue());
        // read accepts "TRUE" in capitals, while convert turns "yes" into FALSE rather than
        // failing.
        assertEquals(Boolean.TRUE, type.convert("true"));
        assertEquals(Boolean.FALSE, type.convert("yes"));
        assertEquals("true", type.readAs(true, String.class));
        assertEquals(Boolean.TRUE, type.read("TRUE"));
        assertEquals(BooleanNode.TRUE, type.serialize(true));
        assertEquals(Boolean.FALSE, type.deserialize(BooleanNode.FALSE));
    }

    @Test
    void integerType() {
        IntegerType type = IntegerType.INSTANCE;
        // convert drops what follows a comma, so "12,9" gives 12 rather than rounding to 13, and
        // it removes spaces, so "1 234" gives 1234.
        assertEquals(12L, type.convert("12,9"));
        assertEquals(1234L, type.convert("1 234"));
        assertEquals("42", type.readAs(42L, String.class));
        // readAs narrows the stored Long to Integer when asked, and read turns an Integer 42 or
        // the text "42" into the Long 42.
        assertEquals(Integer.valueOf(42), type.readAs(42L, Integer.class));
        assertEquals(42L, type.read(42));
        assertEquals(42L, type.read("42"));
        assertEquals(LongNode.valueOf(42), type.serialize(42L));
        assertEquals(42L, type.deserialize(LongNode.valueOf(42)));
    }

    @Test
    void floatType() {
        FloatType type = FloatType.INSTANCE;
        // Floats take a comma as the decimal mark and a space as the group separator, so "1 234,5"
        // is 1234.5, while "1,234.5" throws NumberFormatException.
        assertEquals(1234.5, type.convert("1 234,5"));
        assertThrows(NumberFormatException.class, () -> type.convert("1,234.5"));
        assertEquals("2.5", type.readAs(2.5, String.class));
        assertEquals(Float.valueOf(2.5f), type.readAs(2.5, Float.class));
        // A Float read in becomes a Double; 2.5 is exact in binary, so no rounding shows.
        assertEquals(2.5, type.read(2.5f));
        assertEquals(DoubleNode.valueOf(2.5), type.serialize(2.5));
        assertEquals(2.5, type.deserialize(DoubleNode.valueOf(2.5)));
    }

    @Test
    void dateType() {
        DateType type = DateType.INSTANCE;
        LocalDate date = new LocalDate(2024, 3, 1);
        assertEquals(date, type.convert("2024-03-01"));
        // convert also takes epoch millis written as text and keeps only the day, dropping
        // 10:15:30.
        assertEquals(date, type.convert(String.valueOf(MILLIS)));
        assertEquals("2024-03-01", type.readAs(date, String.class));
        assertEquals(date, type.read("2024-03-01"));
        assertEquals(TextNode.valueOf("2024-03-01"), type.serialize(date));
        assertEquals(date, type.deserialize(TextNode.valueOf("2024-03-01")));
        // deserialize accepts either ISO day text or a number node holding millis.
        assertEquals(date, type.deserialize(LongNode.valueOf(MILLIS)));
    }

    @Test
    void dateTimeType() {
        DateTimeType type = DateTimeType.INSTANCE;
        LocalDateTime dateTime = new LocalDateTime(2024, 3, 1, 10, 15, 30);
        assertEquals(dateTime, type.convert("2024-03-01 10:15:30"));
        assertEquals(dateTime, type.convert(String.valueOf(MILLIS)));
        // Datetimes are written as date, space, then time to the second, and readAs Date gives the
        // same instant as MILLIS.
        assertEquals("2024-03-01 10:15:30", type.readAs(dateTime, String.class));
        assertEquals(new Date(MILLIS), type.readAs(dateTime, Date.class));
        assertEquals(dateTime, type.read(new Date(MILLIS)));
        assertEquals(TextNode.valueOf("2024-03-01 10:15:30"), type.serialize(dateTime));
        assertEquals(dateTime, type.deserialize(TextNode.valueOf("2024-03-01 10:15:30")));
        assertEquals(dateTime, type.deserialize(LongNode.valueOf(MILLIS)));
    }

    @Test
    void nullBlankAndEmptyValuesGiveNull() {
        // Blank text gives null rather than a parse error.
        assertNull(DateType.INSTANCE.convert(" "));
        assertNull(IntegerType.INSTANCE.readAs(null, String.class));
        assertNull(IntegerType.INSTANCE.read(null));
        // Serializing null gives a JSON null node, not a Java null.
        assertTrue(DateTimeType.INSTANCE.serialize(null).isNull());
        assertNull(DateTimeType.INSTANCE.deserialize(TextNode.valueOf("")));
        assertNull(IntegerType.INSTANCE.deserialize(JsonNodeFactory.instance.nullNode()));
        assertNull(FloatType.INSTANCE.deserialize(MissingNode.getInstance()));
    }

    @Test
    void anUnregisteredRepresentationIsRefused() {
        // BooleanType offers no Integer form, and DateType does not read java.util.Date, although
        // DateTimeType reads one in its own test.
        assertThrows(IllegalArgumentException.class, () -> BooleanType.INSTANCE.readAs(true, Integer.class));
        assertThrows(IllegalArgumentException.class, () -> DateType.INSTANCE.read(new Date()));
    }
}
