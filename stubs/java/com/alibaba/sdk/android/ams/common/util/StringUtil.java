/*
 * Stand-in for the Aliyun utilities library (com.alibaba.sdk.android.ams.common.util), which is not
 * served. Only the member the app calls.
 */
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
