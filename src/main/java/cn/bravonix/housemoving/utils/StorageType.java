/*
 * Fixed sub-folder names, each ending in a slash so that a root path and a file name can be joined
 * around it.
 */
package cn.bravonix.housemoving.utils;

/**
 * Sub-folders of the app's storage root (see ExternalStorage); each path ends with "/".
 */
enum StorageType {
    TYPE_LOG("log/"),
    TYPE_TEMP("temp/"),
    TYPE_FILE("file/"),
    TYPE_IMAGE("image/"),
    TYPE_VIDEO("video/"),
    TYPE_AUDIO("audio/");

    private final String path;

    StorageType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
