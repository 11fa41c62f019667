/*
 * Checks that SystemCacheId keys join a "SYSTEM_" prefix with the constant's name. It also checks
 * that InMemoryCacheConfig.Builder gives a config holding the limits and functions it was given,
 * while limits never set stay null.
 */
package com.valdador.pwfl.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.valdador.pwfl.cache.config.InMemoryCacheConfig;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class CacheConfigTest {

    @Test
    void cacheKeysAreTheSystemPrefixAndTheName() {
        assertEquals("SYSTEM_MFA_CODE_CACHE", SystemCacheId.MFA_CODE_CACHE.getKey());
        // Looking the constant up by name with valueOf gives the same key form as using it
        // directly.
        assertEquals("SYSTEM_USER_INFO_CACHE", SystemCacheId.valueOf("USER_INFO_CACHE").getKey());
    }

    @Test
    void inMemoryConfigHoldsWhatItWasBuiltWith() {
        CacheValueLoader<String, Integer> loader = String::length;
        Weigher<String, Integer> weigher = (key, value) -> value;
        InMemoryCacheConfig.Builder<String, Integer> builder = InMemoryCacheConfig.<String, Integer>builder()
                .maximumWeight(500L)
                .expireAfterWrite(Duration.ofMinutes(5))
                .loadFunction(loader)
                .weigher(weigher);
        InMemoryCacheConfig<String, Integer> config = builder.build();
        // Changing the builder after build leaves the built config at 500, so build captures the
        // values of that moment instead of following later builder changes.
        builder.maximumWeight(1L);

        assertEquals(500L, config.getMaximumWeight());
        assertEquals(Duration.ofMinutes(5), config.getExpireAfterWrite());
        // The loader is String::length, so "hello" loads 5, and the weigher returns the value
        // itself, so weighing 7 gives 7.
        assertEquals(5, config.getLoadFunction().load("hello"));
        assertEquals(7, config.getWeigher().weigh("key", 7));
        // Maximum size and concurrency level were never set, so they stay null instead of taking a
        // default.
        assertNull(config.getMaximumSize());
        assertNull(config.getConcurrencyLevel());
    }
}
