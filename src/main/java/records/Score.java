/*
 * A score value read eagerly from its row; copy returns a separate instance with the same value.
 */
package records;

public final class Score {
    private final long value;

    Score(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    public Score copy() {
        return new Score(value);
    }
}
