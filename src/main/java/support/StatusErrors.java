/*
 * Turns a Status into a plain ApiException, the failure a task carries along with that status
 * code.
 */
package support;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class StatusErrors {
    private StatusErrors() {
    }

    public static ApiException toException(Status status) {
        return new ApiException(status);
    }
}
