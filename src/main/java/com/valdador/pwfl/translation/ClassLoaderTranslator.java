package com.valdador.pwfl.translation;

/**
 * A translator serving the classes of one class loader.
 */
public interface ClassLoaderTranslator extends Translator {

    ClassLoader translatedClassLoader();
}
