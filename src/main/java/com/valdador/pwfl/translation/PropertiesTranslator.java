package com.valdador.pwfl.translation;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.core.io.ResourceLoader;

/**
 * Abstraction responsible for resolving resource messages from {@link Properties} files.
 * </p>
 * Some of the methods take locale as a parameter. If the locale is not specified (i.e. it is <tt>null</tt>) then
 * {@link org.springframework.context.i18n.LocaleContextHolder#getLocale()} (within current thread context) will be used.
 */
public class PropertiesTranslator extends AbstractTranslator {

	private final BundleExposingMessageSource messageSource;

	public PropertiesTranslator() {
		super();
		this.messageSource = new BundleExposingMessageSource();

		// turn off using system locale in case of not found resource bundle
		messageSource.setFallbackToSystemLocale(false);
		// Properties files are read as UTF-8 unless setDefaultEncoding changes it.
		messageSource.setDefaultEncoding("UTF-8");
	}

	public void setBasename(String basename) {
		// Replaces any basenames set before. Use setBasenames to register several.
		messageSource.setBasename(basename);
	}

	public void setBasenames(String... basenames) {
		messageSource.setBasenames(basenames);
	}

	public void setDefaultEncoding(String charset) {
		messageSource.setDefaultEncoding(charset);
	}

	public void setResourceLoader(ResourceLoader resourceLoader) {
		messageSource.setResourceLoader(resourceLoader);
	}

	/**
	 * Resolve the specified message for the given locale.
	 */
	@Override
	protected String resolveMessage(final String key, Locale locale, final Object... args) throws NoTranslationException {
		try {
			// The locale is never null here, because AbstractTranslator replaces it first.
			// Spring's exception becomes NoTranslationException so the parent lookup in getMessage
			// applies.
			return messageSource.getMessage(key, args, locale);

		} catch (NoSuchMessageException e) {
			throw new NoTranslationException(key, locale);
		}
	}

	@Override
	public Map<String, String> getMessages(Locale locale) {
		// Values are the raw property strings, without argument substitution, merged across the
		// bundle files for the locale. A fresh map is built on every call.
		Properties properties = messageSource.getProperties(locale);
		Map<String, String> messages = new HashMap<>();
		for (String key : properties.stringPropertyNames()) {
			messages.put(key, properties.getProperty(key));
		}
		return messages;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (obj instanceof PropertiesTranslator) {
			final PropertiesTranslator other = (PropertiesTranslator) obj;
			// The superclass check additionally requires equal parents.
			return new EqualsBuilder().append(messageSource, other.messageSource).appendSuper(super.equals(other)).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(messageSource).appendSuper(super.hashCode()).toHashCode();
	}

	// exposes the merged properties for a locale
	private static class BundleExposingMessageSource extends ReloadableResourceBundleMessageSource {

		public Properties getProperties(Locale locale) {
			// getMergedProperties is protected in the Spring class, and this subclass only widens
			// access to it.
			return super.getMergedProperties(locale).getProperties();
		}

	}

}
