// Stand-in for AMap search's AMapException (search SDK, see ServedArea): the result codes its
// answers carry, and the exception a blocking search throws.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The query lacks what it needs: no point, no keyword. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /** The stand-in's data holds no answer, e.g. no city near the point. */
    public static final int CODE_AMAP_SERVICE_UNKNOWN_ERROR = 1203;

    /**
     * Only a message is kept; the SDK's exception also reports its code through getErrorCode.
     */
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}
