package sdk.base.core.util;

/**
 * Holds a value that may be absent.
 */
public class Holder<T> {
    public T value;

    /**
     * A null value counts as absent, and get then returns null.
     */
    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        return value;
    }
}
