package com.valdador.pwfl.translation;

import com.google.common.collect.Sets;

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.util.Assert;

/**
 * Abstraction responsible for resolving messages within some arbitrary framework. Both message resolution and translation
 * resources are specified in child classes. This class offers functionality like {@link Translator#getMessages(Locale)} or a tree-like structure
 * for translators.
 * </p>
 * Some of the methods take locale as a parameter. If the locale is not specified (i.e. it is <tt>null</tt>) then
 * {@link LocaleContextHolder#getLocale()} (within current thread context) will be used.</p>
 * For convenience it provides implementation for all methods but {@link #resolveMessage(String, Locale, Object...)} and
 * {@link #getMessages(Locale)}. Both are responsible for resolving messages within some arbitrary framework and knowledge about available
 * locales.
 */
public abstract class AbstractTranslator implements PackageTranslator, ClassLoaderTranslator {

	/**
	 * Logs at trace level each time a lookup is handed on to the parent.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AbstractTranslator.class);

	private final Set<String> packages = Sets.newHashSet();

	private Translator parent;

	// soft is used to prevent memory leak
	private SoftReference<ClassLoader> classLoader;

	public AbstractTranslator() {
		super();
	}

	public AbstractTranslator(Translator parent) {
		super();
		this.parent = parent;
	}

	public void addTranslatedPackage(String packageName) {
		Assert.hasText(packageName,
				"[Assertion failed] - this String argument must have text; it must not be null, empty, or blank");
		// The set ignores duplicates. A null or blank name throws IllegalArgumentException before
		// reaching the set.
		packages.add(packageName);
	}

	public void setTranslatedClassLoader(ClassLoader classLoader) {
		// Only the first call takes effect, even a call with null. The reference is never replaced
		// afterwards, not even once the loader has been collected.
		if (this.classLoader == null) {
			this.classLoader = new SoftReference<ClassLoader>(classLoader);
		}
	}

	/**
	 * Set parent for this translator. The specified parent is used if a {@link NoTranslationException} is thrown while getting a message
	 * from this translator.
	 * 
	 * @param parent
	 *            parent translator
	 */
	public void setParent(Translator parent) {
		this.parent = parent;
	}

	public Translator getParent() {
		return parent;
	}

	/**
	 * Resolves message within some arbitrary framework.
	 * 
	 * @param key
	 *            resource key
	 * @param locale
	 *            locale for the resource
	 * @param args
	 *            arguments
	 * @return resolved message
	 * @throws NoTranslationException
	 *             if the message within the locale was not found
	 */
	protected abstract String resolveMessage(String key, Locale locale, Object... args) throws NoTranslationException;

	@Override
	public Set<String> translatedPackages() {
		// The live set is returned, so callers holding it see packages added later.
		return packages;
	}

	@Override
	public ClassLoader translatedClassLoader() {
		// Null if no loader was ever set or if the soft reference has been cleared.
		return classLoader != null ? classLoader.get() : null;
	}

	/**
	 * A null locale becomes the current thread's locale before anything else, so both
	 * resolveMessage and the parent receive a concrete locale.
	 */
	@Override
	public String getMessage(String key, Locale locale, Object... args) throws NoTranslationException {
		if (locale == null) {
			locale = LocaleContextHolder.getLocale();
		}

		try {
			// A null key gives null and a blank key gives an empty string. Neither reaches
			// resolveMessage or the parent.
			if (key == null) {
				return null;
			}
			if (key.trim().isEmpty()) {
				return "";
			}
			return resolveMessage(key, locale, args);

		} catch (NoTranslationException e) {

			// Only NoTranslationException leads to the parent, and the parent's own exception
			// propagates unchanged. Without a parent, a new exception carrying the resolved locale
			// replaces the subclass's.
			if (parent != null) {
				logger.trace("No message found under key [{}] for locale [{}] in [{}]. Trying parent: [{}]", key, locale, this, parent);
				return parent.getMessage(key, locale, args);
			} else {
				throw new NoTranslationException(key, locale);
			}
		}
	}

	@Override
	public String getMessage(String key) throws NoTranslationException {
		return getMessage(key, null, ArrayUtils.EMPTY_OBJECT_ARRAY);
	}

	@Override
	public String getMessage(String key, Locale locale) throws NoTranslationException {
		return getMessage(key, locale, ArrayUtils.EMPTY_OBJECT_ARRAY);
	}

	@Override
	public String getMessage(String key, Object... args) throws NoTranslationException {
		return getMessage(key, null, args);
	}

	@Override
	public LocalizedString getLocalizedString(String key) {
		return createLocalizedString(key, null, null, null);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String defaultMessage) {
		return createLocalizedString(key, null, defaultMessage, null);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String[] fallbackKeys, String defaultMessage) {
		return createLocalizedString(key, fallbackKeys, defaultMessage, null);
	}

	@Override
	public LocalizedString getLocalizedString(String key, Locale locale) {
		return createLocalizedString(key, null, null, locale);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String defaultMessage, Locale locale) {
		return createLocalizedString(key, null, defaultMessage, locale);
	}

	/**
	 * A single String after the key binds to the defaultMessage overload, not to this one as a
	 * format argument.
	 */
	@Override
	public LocalizedString getLocalizedString(String key, Object... args) {
		return createLocalizedString(key, null, null, null, args);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String defaultMessage, Object... args) {
		return createLocalizedString(key, null, defaultMessage, null, args);
	}

	@Override
	public LocalizedString getLocalizedString(String key, Locale locale, Object... args) {
		return createLocalizedString(key, null, null, locale, args);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String defaultMessage, Locale locale, Object... args) {
		return createLocalizedString(key, null, defaultMessage, locale, args);
	}

	@Override
	public LocalizedString getLocalizedString(String key, String[] fallbackKeys, String defaultMessage, Locale locale, Object... args) {
		return createLocalizedString(key, fallbackKeys, defaultMessage, locale, args);
	}

	/**
	 * LocalizedString rejects a null or blank key, so every getLocalizedString overload throws
	 * IllegalArgumentException for such a key.
	 */
	private LocalizedString createLocalizedString(String key, String[] fallbackKeys, String defaultMessage, Locale locale, Object... args) {
		return new LocalizedString(key, fallbackKeys, defaultMessage, this, locale, args);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (obj instanceof AbstractTranslator) {
			final AbstractTranslator other = (AbstractTranslator) obj;
			// Equality depends only on the parent. Packages, class loader and subclass state are
			// ignored here, so two translators without a parent are equal.
			return new EqualsBuilder().append(parent, other.parent).isEquals();
		} else {
			return super.equals(obj);
		}
	}

	@Override
	public int hashCode() {
		// Hashes the parent alone, consistent with equals.
		return new HashCodeBuilder().append(parent).toHashCode();
	}

}
