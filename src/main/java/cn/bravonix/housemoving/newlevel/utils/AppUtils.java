/*
 * Holds a single AppInfo, created on first request, with fields for an app's name, icon, version
 * name, version code and package name. getAppInfo returns that same object every time, so setters
 * called on it change what every later caller sees. Its fields stay null or zero until something
 * sets them.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.graphics.drawable.Drawable;

public class AppUtils {
    /**
     * Created on the first getAppInfo call and never replaced or cleared afterwards.
     */
    private static AppInfo cachedAppInfo;
    public static AppInfo getAppInfo() {
        if(cachedAppInfo == null) {
            cachedAppInfo = new AppInfo();
        }
        return cachedAppInfo;
    }

    /**
     * A plain data holder: package-private fields with public getters and setters and no checks.
     */
    static class AppInfo {
        String name;
        Drawable icon;

        String versionName;
        int versionCode;
        String packageName;

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
