/*
 * Carries the settings for one in-memory cache: size and weight limits, write and read expiry, a
 * concurrency level, a value loader and a weigher. Callers get a Builder from builder(), set any
 * subset of fields through its chained setters and call build(), which copies every builder field
 * into an immutable config. No field is checked or defaulted here, so each one left unset stays
 * null in the finished config.
 */
package com.valdador.pwfl.cache.config;

import com.valdador.pwfl.cache.CacheValueLoader;
import com.valdador.pwfl.cache.Weigher;

import java.time.Duration;

import lombok.Getter;

/**
 * Lombok generates a public getter for each of the seven final fields.
 */
@Getter
public class InMemoryCacheConfig<K, V> {

    /**
     * Boxed types let a limit stay null when its builder setter is never called, unlike primitives
     * that would default to zero.
     */
    private final Long maximumSize;
    private final Duration expireAfterWrite;
    private final CacheValueLoader<? super K, ? extends V> loadFunction;
    private final Duration expireAfterRead;
    private final Long maximumWeight;
    private final Integer concurrencyLevel;

    /**
     * The contravariant wildcards accept a weigher written for supertypes of K and V, for example
     * one typed for Object keys.
     */
    private final Weigher<? super K, ? super V> weigher;

    /**
     * Private, so build() is the only way to get an instance; later builder calls do not affect a
     * config already built.
     */
    private InMemoryCacheConfig(Builder<K, V> builder) {
        this.maximumSize = builder.maximumSize;
        this.expireAfterWrite = builder.expireAfterWrite;
        this.loadFunction = builder.loadFunction;
        this.expireAfterRead = builder.expireAfterRead;
        this.maximumWeight = builder.maximumWeight;
        this.concurrencyLevel = builder.concurrencyLevel;
        this.weigher = builder.weigher;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    public static class Builder<K, V> {

        private Long maximumSize;
        private Duration expireAfterWrite;
        private CacheValueLoader<? super K, ? extends V> loadFunction;
        private Duration expireAfterRead;
        private Long maximumWeight;
        private Integer concurrencyLevel;

        private Weigher<? super K, ? super V> weigher;

        public Builder<K, V> maximumSize(Long maximumSize) {
            this.maximumSize = maximumSize;
            return this;
        }

        public Builder<K, V> expireAfterWrite(Duration expireAfterWrite) {
            this.expireAfterWrite = expireAfterWrite;
            return this;
        }

        public Builder<K, V> loadFunction(CacheValueLoader<? super K, ? extends V> loadFunction) {
            this.loadFunction = loadFunction;
            return this;
        }

        public Builder<K, V> expireAfterRead(Duration expireAfterRead) {
            this.expireAfterRead = expireAfterRead;
            return this;
        }

        public Builder<K, V> maximumWeight(Long maximumWeight) {
            this.maximumWeight = maximumWeight;
            return this;
        }

        public Builder<K, V> concurrencyLevel(Integer concurrencyLevel) {
            this.concurrencyLevel = concurrencyLevel;
            return this;
        }

        public Builder<K, V> weigher(Weigher<? super K, ? super V> weigher) {
            this.weigher = weigher;
            return this;
        }

        /**
         * Performs no validation, so conflicting settings such as both maximumSize and
         * maximumWeight pass through unchanged.
         */
        public InMemoryCacheConfig<K, V> build() {
            return new InMemoryCacheConfig<>(this);
        }
    }

}
