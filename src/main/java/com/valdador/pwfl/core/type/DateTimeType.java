/*
 * Defines the singleton Joda LocalDateTime type with no default value. The constructor registers
 * java.util.Date as an alias type and String as a converter whose parsing delegates to convert.
 * JSON output asks readAs for a String and wraps it in a text node. Both deserializeNonEmptyNode
 * and convert accept either epoch milliseconds or text in the yyyy-MM-dd HH:mm:ss pattern.
 */
package com.valdador.pwfl.core.type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.valdador.pwfl.core.type.support.JsonTypeBase;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class DateTimeType extends JsonTypeBase<LocalDateTime> {

	public static final DateTimeType INSTANCE = new DateTimeType();
    /**
     * The pattern has a single space between date and time, seconds precision, and no zone or
     * fraction. ISO text with a 'T' separator does not match it.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = new DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd HH:mm:ss")
            .toFormatter();
	
    private DateTimeType() {
        super(LocalDateTime.class,null);
        aliasType(Date.class, new Convert<Date, LocalDateTime>() {
            @Override
            public Date fromBase(LocalDateTime value) {
                return value.toDate();
            }

            @Override
            public LocalDateTime toBase(Date value) {
                return LocalDateTime.fromDateFields(value);
            }
        });
        converter(String.class, new Convert<String, LocalDateTime>() {
            @Override
            public String fromBase(LocalDateTime value) {
                return value.toString(DATE_TIME_FORMATTER);
            }

            @Override
            public LocalDateTime toBase(String value) {
                return convert(value);
            }
        });
    }

    @Override
    public String name() {
        return "datetime";
    }

    @Override
    public String translationKey() {
        return "Data_i_czas";
    }

    @Override
    protected JsonNode serializeNonNullValue(LocalDateTime value) {
        return TextNode.valueOf(readAs(value, String.class));
    }

    @Override
    protected LocalDateTime deserializeNonEmptyNode(JsonNode json) {
        // Numeric nodes are taken as epoch milliseconds and placed in the JVM default zone. Every
        // other node is parsed as text with DATE_TIME_FORMATTER, and text that does not match
        // makes Joda throw.
        return json.isNumber() ? new LocalDateTime(json.asLong()) : LocalDateTime.parse(json.asText(), DATE_TIME_FORMATTER);
    }

	@Override
	public LocalDateTime convert(String value) {
		if(StringUtils.isBlank(value)){
			return null;
		}else{
			// Text that Long.parseLong accepts, meaning optional sign and digits within the long
			// range, is read as epoch milliseconds. For example, "0" becomes epoch time zero in
			// the default zone rather than failing the pattern.
			if(timeInMillis(value)){
				return new LocalDateTime(Long.parseLong(value));
			}else{
				return LocalDateTime.parse(value, DATE_TIME_FORMATTER);
			}
		}
	}
	
	/**
	 * Probes by parsing and discards the result, so convert parses the same string a second time
	 * whenever this returns true.
	 */
	private boolean timeInMillis(String value) {
		try {
			Long.parseLong(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
