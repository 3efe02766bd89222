/*
 * Wraps a bare status code in a Status, which TaskErrors needs to fail a task.
 */
package games;

import com.google.android.gms.common.api.Status;

public final class StatusFactory {
    private StatusFactory() {
    }

    public static Status fromCode(int statusCode) {
        return new Status(statusCode);
    }
}
