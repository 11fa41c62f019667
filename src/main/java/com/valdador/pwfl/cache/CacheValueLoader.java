package com.valdador.pwfl.cache;

/**
 * Loads the value of a key that the cache does not hold.
 */
@FunctionalInterface
public interface CacheValueLoader<K, V> {

    V load(K key);
}
