package com.valdador.pwfl.archive;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Writes an index value: dates and date-times in the text forms IndexType parses, anything else as
 * Jackson writes it.
 */
public class IndexInfoObjectSerializer extends JsonSerializer<Object> {

    @Override
    public void serialize(Object value, JsonGenerator generator, SerializerProvider provider) throws IOException {
        if (value instanceof LocalDate date) {
            generator.writeString(date.toString("yyyy-MM-dd"));
        } else if (value instanceof LocalDateTime dateTime) {
            generator.writeString(dateTime.toString("yyyy-MM-dd HH:mm:ss"));
        } else {
            provider.defaultSerializeValue(value, generator);
        }
    }
}
