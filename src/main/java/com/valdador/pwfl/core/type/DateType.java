/*
 * Defines the singleton Joda LocalDate type with no default value. A String converter prints ISO
 * yyyy-MM-dd text and parses through convert. JSON output reuses that text through readAs, and
 * JSON input, like convert, accepts epoch milliseconds or ISO local-date text.
 */
package com.valdador.pwfl.core.type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.valdador.pwfl.core.type.support.JsonTypeBase;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

public class DateType extends JsonTypeBase<LocalDate> {

    public static final DateType INSTANCE = new DateType();
    
    private DateType() {
        super(LocalDate.class, null);
        converter(String.class, new Convert<String, LocalDate>() {
            @Override
            public String fromBase(LocalDate value) {
                // ISODateTimeFormat.date() prints yyyy-MM-dd, which the localDateParser used in
                // convert and deserializeNonEmptyNode reads back.
                return value.toString(ISODateTimeFormat.date());
            }

            @Override
            public LocalDate toBase(String value) {
                return convert(value);
            }
        });
    }

    @Override
    public String name() {
        return "date";
    }

    @Override
    public String translationKey() {
        return "Datowy";
    }

    @Override
    protected JsonNode serializeNonNullValue(LocalDate value) {
        return TextNode.valueOf(readAs(value, String.class));
    }

    @Override
    protected LocalDate deserializeNonEmptyNode(JsonNode json) {
        // Numeric nodes are epoch milliseconds, reduced to the calendar date in the JVM default
        // zone. Text nodes go through Joda's ISO local-date parser.
        return json.isNumber() ? new LocalDate(json.asLong()) : LocalDate.parse(json.asText(), ISODateTimeFormat.localDateParser());
    }

    @Override
	public LocalDate convert(String value) {
		if(StringUtils.isBlank(value)){
			return null;
		}else{
			// Digit-only text that fits a long is treated as milliseconds, not as a date.
			// "20240101" would therefore be read as a millisecond count.
			if(timeInMillis(value)){
				return new LocalDate(Long.parseLong(value));
			}else{
				return LocalDate.parse(value, ISODateTimeFormat.localDateParser());
			}
		}
	}

    private boolean timeInMillis(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
