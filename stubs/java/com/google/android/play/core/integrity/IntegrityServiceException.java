// Stand-in for Play Integrity (its served library asks the Play Store, which no test device has): a refused request.
package com.google.android.play.core.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class IntegrityServiceException extends ApiException {
    IntegrityServiceException(int errorCode, Throwable cause) {
        super(new Status(errorCode, "Integrity API error (" + errorCode + ")"));
        initCause(cause);
    }

    /** One of the library's IntegrityErrorCode values. */
    public int getErrorCode() {
        return getStatusCode();
    }
}
