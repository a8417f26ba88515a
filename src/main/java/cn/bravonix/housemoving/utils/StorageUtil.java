/*
 * A static front that forwards initialisation to the ExternalStorage singleton, so callers need
 * not fetch the instance themselves.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;

/**
 * Entry to the app's storage folders (ExternalStorage). init runs once at start.
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /**
     * Creates the storage folders under rootPath, or under the default root
     * (external storage/package name/) when rootPath is empty.
     */
    public static void init(Context context, String rootPath) {
        ExternalStorage.getInstance().init(context, rootPath);
    }
}
