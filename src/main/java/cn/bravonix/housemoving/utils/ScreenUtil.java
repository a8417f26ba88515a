/*
 * Answers size and density questions for whichever context is given. It falls back to the context
 * stored by init, and then to the system Resources when neither exists. Display-based sizes come
 * from the WindowManager's default display; without any context they fall back to resource display
 * metrics.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen sizes and dp/px conversion. init keeps the application context for callers without one
 * at hand; every method also takes a context of its own.
 */
public class ScreenUtil {
    private static Context appContext;

    private ScreenUtil() {
    }

    public static void init(Context context) {
        // Only the application context is kept, so the static field does not hold on to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    private static Resources resources(Context context) {
        Context c = context != null ? context : appContext;
        // Resources.getSystem() gives framework resources and system metrics only, not the app's
        // own resources.
        return c != null ? c.getResources() : Resources.getSystem();
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * resources(context).getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / resources(context).getDisplayMetrics().density + 0.5f);
    }

    /**
     * Full height of the display in pixels, including system bars.
     */
    public static int getScreenHeight(Context context) {
        Display display = display(context);
        if (display == null) {
            // Without a display, the height comes from resource metrics instead of the real
            // display size.
            return resources(context).getDisplayMetrics().heightPixels;
        }
        Point size = new Point();
        display.getRealSize(size);
        return size.y;
    }

    /**
     * Height of the area the app's windows get, without the navigation bar.
     */
    public static int getWindowScreenHeight(Context context) {
        return windowMetrics(context).heightPixels;
    }

    public static int getWindowScreenWidth(Context context) {
        return windowMetrics(context).widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = resources(context);
        // Reads the framework's status_bar_height dimension and returns 0 when the platform has no
        // such resource.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics windowMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = display(context);
        if (display == null) {
            metrics.setTo(resources(context).getDisplayMetrics());
        } else {
            display.getMetrics(metrics);
        }
        return metrics;
    }

    private static Display display(Context context) {
        Context c = context != null ? context : appContext;
        if (c == null) {
            return null;
        }
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }
}
