package com.valdador.pwfl.translation;

import java.util.Locale;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.util.Assert;

/**
 * Literal string which value depends on the locale. Thanks to that minimum knowledge is required - in particular {@link Locale} is not
 * needed in specific scenarios.</p>
 * The value of the string - which is the translated message - should be accessed using {@link #get()} and {@link #getOptional()}.
 */
public class LocalizedString {

	private final String key;
	private final String[] fallbackKeys;
	private final String defaultValue;
	private final Translator translator;
	private final Locale locale;
	private final Object[] args;

	public LocalizedString(String key, Translator translator, Object... args) {
		// The key doubles as the default value, so get() returns the key instead of throwing when
		// nothing resolves.
		this(key, key, translator, null, args);
	}

	public LocalizedString(String key, String defaultValue, Translator translator, Locale locale, Object... args) {
		this(key, null, defaultValue, translator, locale, args);
	}

	public LocalizedString(String key, String[] fallbackKeys, String defaultValue, Translator translator, Locale locale, Object... args) {
		Assert.hasText(key,
				"[Assertion failed] - this String argument must have text; it must not be null, empty, or blank");
		Assert.notNull(translator, "[Assertion failed] - this argument is required; it must not be null");
		this.key = key;
		// Null fallback keys and args become empty arrays, so get() can iterate and pass them on
		// without null checks.
		this.fallbackKeys = fallbackKeys != null ? fallbackKeys : new String[0];
		this.defaultValue = defaultValue;
		this.translator = translator;
		this.locale = locale;
		this.args = args != null ? args : new Object[0];
	}

	public static LocalizedString of(String value) {
		// Null stays null. Otherwise the value serves as both key and default, so a blank value
		// throws IllegalArgumentException.
		return value == null ? null : new LocalizedString(value, EmptyTranslator.INSTANCE);
	}

	public static String getOrEmpty(LocalizedString string) {
		return string != null ? string.get() : "";
	}

	/**
	 * Gets the translated message for the key, trying the fallback keys and then the default value if no translation is found.
	 * 
	 * @return translated message for the key
	 * @throws NoTranslationException
	 *             if there was no value associated
	 */
	public String get() throws NoTranslationException {
		// Lookup order is the key, then each fallback key in array order, then the default value.
		// When all of them fail, the exception for the primary key is rethrown, not one from a
		// fallback.
		try {
			return translator.getMessage(key, locale, args);

		} catch (NoTranslationException e) {

			for (String fallback : fallbackKeys) {
				try {
					return translator.getMessage(fallback, locale, args);
				} catch (NoTranslationException e1) {
					// proceed
				}
			}

			if (defaultValue != null) {
				return defaultValue;
			} else {
				throw e;
			}
		}
	}

	/**
	 * Gets the translated message as {@link #get()} does.
	 * </p>
	 * If there was no value associated, the key is returned.
	 * 
	 * @return translated message for the key or the key itself if there was no value associated
	 */
	public String getOptional() {
		try {
			return get();
		} catch (NoTranslationException e) {
			// Returns the key, not the default value, because a non-null default has already been
			// returned by get().
			return key;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		if (obj instanceof LocalizedString) {
			final LocalizedString other = (LocalizedString) obj;
			// Fallback keys take no part in equality or hashing. Args are compared element by
			// element.
			return new EqualsBuilder().append(key, other.key).append(defaultValue, other.defaultValue).append(translator, other.translator)
					.append(locale, other.locale).append(args, other.args).isEquals();
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(key).append(defaultValue).append(translator).append(locale).append(args).toHashCode();
	}

	@Override
	public String toString() {
		return "LocalizedString(" + key + ")";
	}

}
