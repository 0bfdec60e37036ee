/*
 * Wraps a possibly null value in a java8.util Optional with ofNullable and hands off to the
 * matching Optional operation. Callers can apply defaults, conditional actions, filters and
 * mappings straight to nullable references without building the Optional themselves.
 */
package com.albedor.ads.utility;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

public class OptionalUtils {
    /**
     * Returns source when it is non-null, otherwise other; for example orElse(null, "x") gives
     * "x".
     */
    public static <T> T orElse(T source, T other) {
        return Optional.ofNullable(source).orElse(other);
    }

    public static <T> T orElseGet(T value, Supplier<? extends T> other) {
        return Optional.ofNullable(value).orElseGet(other);
    }

    public static <T> void ifPresent(T value, Consumer<? super T> action) {
        Optional.ofNullable(value).ifPresent(action);
    }

    public static <T> void ifPresentOrElse(T value, Consumer<? super T> action,
                                                   Runnable emptyAction) {
        Optional.ofNullable(value).ifPresentOrElse(action, emptyAction);
    }

    public static <T> Optional<T> filter(T value, Predicate<? super T> predicate) {
        return Optional.ofNullable(value).filter(predicate);
    }

    public static <T, U> Optional<U> map(T value,
                                               Function<? super T, ? extends U> mapper) {
        return Optional.ofNullable(value).map(mapper);
    }

    public static <T, U> Optional<U> flatMap(T value,
                                                   Function<? super T, Optional<U>> mapper) {
        return Optional.ofNullable(value).flatMap(mapper);
    }

    /**
     * Compares the wrapping Optional with obj, so the result is true only when obj is itself an
     * Optional holding an equal value, or an empty Optional for a null value; equals("a", "a")
     * yields false.
     */
    public static <T> boolean equals(T value, Object obj) {
        return Optional.ofNullable(value).equals(obj);
    }
}
