/*
 * Defines the singleton integer type, held as Long with a default of 0. Integer is an alias that
 * widens on input and truncates on output. String is a converter backed by convert, and JSON uses
 * long nodes.
 */
package com.valdador.pwfl.core.type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.valdador.pwfl.core.type.support.JsonTypeBase;

import org.apache.commons.lang3.StringUtils;

public class IntegerType extends JsonTypeBase<Long> {
	
	private static final Long defaultValue = Long.valueOf(0);
    public static final IntegerType INSTANCE = new IntegerType();

    private IntegerType() {
        super(Long.class, defaultValue);
        aliasType(Integer.class, new Convert<Integer, Long>() {
            @Override
            public Integer fromBase(Long value) {
                // intValue keeps only the low 32 bits, so Long values outside the int range wrap
                // around.
                return value.intValue();
            }

            @Override
            public Long toBase(Integer value) {
                return value.longValue();
            }
        });
        converter(String.class, new Convert<String, Long>() {
            @Override
            public String fromBase(Long value) {
                return value.toString();
            }

            @Override
            public Long toBase(String value) {
                return convert(value);
            }
        });
    }

    @Override
    public String name() {
        return "integer";
    }

    @Override
    public String translationKey() {
        return "Calkowity";
    }

    @Override
    protected JsonNode serializeNonNullValue(Long value) {
        return LongNode.valueOf(value);
    }

    @Override
    protected Long deserializeNonEmptyNode(JsonNode json) {
        // Jackson's asLong truncates fractional numeric nodes. For text nodes it tries to parse a
        // number and otherwise returns 0.
        return json.asLong();
    }

	@Override
	public Long convert(String value) {
		if(StringUtils.isBlank(value)){
			return null;
		}else{
			value = value.replace(" ", "").replace(",", ".");
			// Parsing through Double accepts decimal text and truncates toward zero, so "12,9"
			// becomes 12.9 and then 12. Values above 2^53 can lose exactness on the way through
			// double.
			return Double.valueOf(value).longValue();
		}
	}
}
