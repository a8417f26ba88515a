/*
 * Stand-in for the AMap search SDK's AMapException. The search SDK only works against AMap's web
 * service, which cannot be reached here, so the search package is replaced by a local one.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** Result code of a successful search. */
    public static final int CODE_AMAP_SUCCESS = 1000;

    /** Result code of a search whose parameters are invalid. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message) {
        super(message);
    }
}
