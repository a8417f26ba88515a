/*
 * Stand-in for the Baidu map SDK's SDKInitializer. The Baidu SDK is not served and needs native
 * code; the app only initialises it and never shows a Baidu map, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
