/*
 * Defines the singleton boolean type. Values are written to JSON as boolean nodes and read back
 * with asBoolean. The constructor registers a String converter that delegates to convert, where
 * blank text becomes null. FALSE is handed to the base class as the default value.
 */
package com.valdador.pwfl.core.type;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.valdador.pwfl.core.type.support.JsonTypeBase;

import org.apache.commons.lang3.StringUtils;

public class BooleanType extends JsonTypeBase<Boolean> {
	
	private static final Boolean defaultValue = Boolean.FALSE;
    public static final BooleanType INSTANCE = new BooleanType();

    private BooleanType() {
        super(Boolean.class, defaultValue);
        converter(String.class, new Convert<String, Boolean>() {
            @Override
            public String fromBase(Boolean value) {
                return value.toString();
            }

            @Override
            public Boolean toBase(String value) {
                return convert(value);
            }
        });
    }

    @Override
    public String name() {
        return "boolean";
    }

    @Override
    public String translationKey() {
        return "Logiczny";
    }

    @Override
    protected JsonNode serializeNonNullValue(Boolean value) {
        return BooleanNode.valueOf(value);
    }

    @Override
    protected Boolean deserializeNonEmptyNode(JsonNode json) {
        return json.asBoolean();
    }

	@Override
	public Boolean convert(String value) {
		if(StringUtils.isBlank(value)){
			return null;
		}else{
			// Boolean.parseBoolean returns true only for "true" in any letter case. Any other
			// non-blank text, such as "yes" or "1", gives false rather than an error.
			return Boolean.parseBoolean(value);
		}
	}
    
}
