/*
 * Wraps a single value that is set once in the constructor and has no setter.
 */
package app.codec;

public class Holder<T> {
    private T value;

    public Holder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return value;
    }
}
