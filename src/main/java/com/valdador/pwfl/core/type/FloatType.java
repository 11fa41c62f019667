/*
 * Defines the singleton floating-point type, held as Double with a default of 0. Float is an alias
 * that widens on input and narrows on output. String is a converter backed by convert, which
 * tolerates spaces and decimal commas, and JSON uses double nodes.
 */
package com.valdador.pwfl.core.type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.DoubleNode;
import com.valdador.pwfl.core.type.support.JsonTypeBase;

import org.apache.commons.lang3.StringUtils;

public class FloatType extends JsonTypeBase<Double> {
	
	private static final Double defaultValue = Double.valueOf(0);
    public static final FloatType INSTANCE = new FloatType();

    private FloatType() {
        super(Double.class, defaultValue);
        aliasType(Float.class, new Convert<Float, Double>() {
            @Override
            public Float fromBase(Double value) {
                // Narrowing to float can lose precision and turns values beyond the float range
                // into infinity.
                return value.floatValue();
            }

            @Override
            public Double toBase(Float value) {
                return value.doubleValue();
            }
        });
        converter(String.class, new Convert<String, Double>() {
            @Override
            public String fromBase(Double value) {
                return value.toString();
            }

            @Override
            public Double toBase(String value) {
                return convert(value);
            }
        });
    }

    @Override
    public String name() {
        return "float";
    }

    @Override
    public String translationKey() {
        return "Zmiennoprzecinkowy";
    }

    @Override
    protected JsonNode serializeNonNullValue(Double value) {
        return DoubleNode.valueOf(value);
    }

    @Override
    protected Double deserializeNonEmptyNode(JsonNode json) {
        return json.asDouble();
    }

	@Override
	public Double convert(String value) {
		if(StringUtils.isBlank(value)){
			return null;
		}else{
			// Strips spaces used as thousand separators and turns a decimal comma into a point, so
			// "1 234,5" becomes "1234.5". Only the plain space character is removed. Text that
			// stays non-numeric, such as "1,234.5" becoming "1.234.5", makes Double.valueOf throw
			// NumberFormatException.
			value = value.replace(" ", "").replace(",", ".");
			return Double.valueOf(value);
		}
	}
}
