package com.valdador.pwfl.util;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

public final class Exceptions {

    private Exceptions() {
    }

    /**
     * Returns the action's result, or the fallback's when the action throws any exception.
     */
    public static <T> T silent(Callable<T> action, Supplier<T> fallback) {
        try {
            return action.call();
        } catch (Exception e) {
            return fallback.get();
        }
    }
}
