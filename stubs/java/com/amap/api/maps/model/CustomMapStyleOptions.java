/*
 * Stand-in for the AMap 3D map SDK's CustomMapStyleOptions, because the map SDK needs its native
 * renderer and cannot run on the JVM. Keeps the style settings; the stand-in map draws nothing.
 */
package com.amap.api.maps.model;

public class CustomMapStyleOptions {

    private boolean enable;

    private String styleDataPath;

    private String styleExtraPath;

    public CustomMapStyleOptions setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleDataPath(String styleDataPath) {
        this.styleDataPath = styleDataPath;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraPath(String styleExtraPath) {
        this.styleExtraPath = styleExtraPath;
        return this;
    }
}
