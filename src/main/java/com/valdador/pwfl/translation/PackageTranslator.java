package com.valdador.pwfl.translation;

import java.util.Set;

/**
 * A translator serving the named packages.
 */
public interface PackageTranslator extends Translator {

    Set<String> translatedPackages();
}
