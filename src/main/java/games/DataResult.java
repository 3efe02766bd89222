package games;

/**
 * A loaded value, and whether it came from stale data.
 */
public final class DataResult<T> {
    private final T value;
    private final boolean stale;

    public DataResult(T value, boolean stale) {
        this.value = value;
        this.stale = stale;
    }

    public T getValue() {
        return value;
    }

    public boolean isStale() {
        return stale;
    }
}
