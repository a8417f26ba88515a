/*
 * Works out one root folder in private storage when the class loads and builds every path from it,
 * so all folders share that root. Each folder getter creates its folder when it is missing and
 * returns it. The debug log appends time-stamped lines under the same root and does nothing
 * outside debug builds.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.application.ApplicationController;

/**
 * The app's own folders in its private storage: downloads (splash pictures and videos fetched by
 * SplashDataManager), the older splash folder of WelcomeActivity, and the video cache. The path
 * constants end with "/" so a file name can be appended.
 */
public class FileUtils {
    /**
     * Computed once when the class loads; if the application instance is null at that moment,
     * every path stays under the temp folder for the rest of the process.
     */
    private static final String ROOT = rootPath();

    public static final String DOWNLOAD_PATH = ROOT + "download/";
    public static final String SPLASH_DIR = ROOT + "splash/";
    private static final String CACHE_PATH = ROOT + "cache/";
    private static final String LOG_FILE = ROOT + "log/debug.log";

    /**
     * Compared after lower-casing, so "clip.MP4" matches, while "clip.mp4.txt" does not because
     * only the end of the name counts.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".flv", ".wmv", ".m4v", ".webm"};

    private FileUtils() {
    }

    private static String rootPath() {
        Context context = ApplicationController.getInstance();
        // Falls back to the JVM temp folder when no application context is available yet.
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return base.getAbsolutePath() + "/";
    }

    public static File getDownloadDir() {
        // Creates the folder on every call if it is missing; the result of mkdirs is not checked,
        // so the returned File may still not exist.
        return ensureDir(DOWNLOAD_PATH);
    }

    public static File getSplashDir() {
        return ensureDir(SPLASH_DIR);
    }

    /**
     * Cache folder of the video player.
     */
    public static File getCacheDir() {
        return ensureDir(CACHE_PATH);
    }

    /**
     * Whether the file name has a video extension (case ignored).
     */
    public static boolean isVideoFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Locale.ROOT keeps the lower-casing free of locale rules, such as the Turkish dotless i.
        String lower = fileName.toLowerCase(Locale.ROOT);
        for (String suffix : VIDEO_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a time-stamped line to the debug log file; debug builds only.
     */
    public static void log(String message) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        File file = new File(LOG_FILE);
        // The log folder must exist before FileWriter opens the file, or opening fails.
        ensureDir(file.getParent() + "/");
        // A new formatter per call, since SimpleDateFormat is not thread-safe and log may be
        // called from any thread.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
        FileWriter writer = null;
        try {
            // true opens in append mode, so the file keeps growing across runs.
            writer = new FileWriter(file, true);
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            // Write failures are printed and swallowed; callers never see them.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static File ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parent folders.
            dir.mkdirs();
        }
        return dir;
    }
}
