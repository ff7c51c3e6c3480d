/*
 * Holds a value that may be absent: the no-argument constructor leaves it null, and the
 * one-argument constructor rejects null, so isPresent is true exactly when a value was passed.
 */
package app.perf;

import java.util.NoSuchElementException;

public final class OptionalValue {

    public final Object value;

    public OptionalValue() {
        this.value = null;
    }

    public OptionalValue(Object value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }

        this.value = value;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    /**
     * Throws rather than returning null when empty.
     */
    public final Object get() {
        Object value = this.value;
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }

        return value;
    }
}
