/*
 * Storage paths fixed at class load: a bbg folder on external storage, with an image cache below
 * it.
 */
package cn.bravonix.housemoving.utils;

import android.os.Environment;

public class Config {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/bbg/";

    public static final String IMAGE_CACHE_PATH = ROOT_PATH + "cache/image/";

}
