/*
 * Converts dp to unrounded pixels; for example, 10 dp at density 1.5 gives 15.0, kept as a float
 * rather than an int.
 */
package cn.bravonix.housemoving.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion with the given resources' display metrics.
 */
public class UnitUtil {

    private UnitUtil() {
    }

    public static float dpToPx(int dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
