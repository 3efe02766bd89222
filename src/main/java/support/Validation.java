/*
 * Returns the value unchanged, so the null check can sit inline inside an expression.
 */
package support;

public final class Validation {
    private Validation() {
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
