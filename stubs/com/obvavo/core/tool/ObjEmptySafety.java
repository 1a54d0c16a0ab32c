// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.core.tool;

import android.view.View;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A settable holder of a value that may be absent; set, ifPresent and ifNotPresent hand back the same holder.
 */
public class ObjEmptySafety<T> {

    private T value;

    public static <T> ObjEmptySafety<T> createEmpty() {
        return new ObjEmptySafety<>();
    }

    public static <T> ObjEmptySafety<T> ofNullable(T value) {
        return new ObjEmptySafety<T>().set(value);
    }

    /**
     * A view keeps its view type, also one that findViewById finds (generic since API 26).
     */
    public static <V extends View> ObjEmptySafety<V> ofNullable(V view) {
        return new ObjEmptySafety<V>().set(view);
    }

    public static <T> ObjEmptySafety<T> of(T value) {
        return ofNullable(Objects.requireNonNull(value));
    }

    public ObjEmptySafety<T> set(T value) {
        this.value = value;
        return this;
    }

    public T get() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public ObjEmptySafety<T> ifPresent(Consumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
        return this;
    }

    public ObjEmptySafety<T> ifNotPresent(Runnable runnable) {
        if (value == null) {
            runnable.run();
        }
        return this;
    }

    /**
     * Hands this holder to the consumer when it is empty, so that it can set a value for what follows.
     */
    public ObjEmptySafety<T> ifNotPresent(Consumer<ObjEmptySafety<T>> consumer) {
        if (value == null) {
            consumer.accept(this);
        }
        return this;
    }

    public <R> ObjEmptySafety<R> map(Function<? super T, ? extends R> mapper) {
        return ofNullable(value == null ? null : mapper.apply(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }
}
