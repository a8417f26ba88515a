/*
 * Adds, or replaces, a small red text label in the top end corner of the current activity's
 * window, showing the stored developer host choice. Each call reads the activity and the stored
 * mode afresh. The label is found again by its tag, so repeated calls leave exactly one label per
 * window. Each activity has its own decor view, so the label appears only on the screen that is
 * current when show() runs.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.mode.DeveloperMode;
import cn.bravonix.housemoving.newlevel.utils.BravoNixActivityManager;
import cn.bravonix.housemoving.storage.StorageDeveloperMode;

/**
 * Floating label over the current screen that tells a tester which API host developer mode has
 * chosen. Nothing is shown while developer mode keeps the default host (hostStatus -1) or has
 * never been set, or when there is no current activity.
 */
public class FloatViewFactory {
    /**
     * Tag set on the label, so that the next show() can find and remove it.
     */
    private static final String TAG_FLOAT_VIEW = "developer_float_view";

    private FloatViewFactory() {
    }

    public static void show() {
        Activity activity = BravoNixActivityManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Read from storage on every call, so a host change made since the last call shows up the
        // next time.
        DeveloperMode mode = new StorageDeveloperMode().get();
        if (mode == null || mode.hostStatus == -1) {
            return;
        }
        // The label goes straight into the window's decor view, above the activity's content. The
        // FrameLayout params below carry the gravity.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Removing the old label first keeps repeated calls from stacking labels.
        View old = decor.findViewWithTag(TAG_FLOAT_VIEW);
        if (old != null) {
            decor.removeView(old);
        }
        TextView label = new TextView(activity);
        label.setTag(TAG_FLOAT_VIEW);
        label.setText(hostLabel(mode.hostStatus));
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setBackgroundColor(Color.parseColor("#99FF0000"));
        // Padding of 4 dp. For example, at density 3 this is 12 px, with 6 px above and below the
        // text.
        int pad = (int) (4 * activity.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad / 2, pad, pad / 2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // Six paddings, which is 24 dp (72 px at density 3), keeps the label below the top edge of
        // the window.
        lp.topMargin = pad * 6;
        decor.addView(label, lp);
    }

    /**
     * Turns the known host constants into short names. Any other value is shown as its number, so
     * a new status still shows up rather than showing nothing.
     */
    private static String hostLabel(int hostStatus) {
        switch (hostStatus) {
            case DeveloperMode.HOSTSTATUS_HTTPS:
                return "https";
            case DeveloperMode.HOSTSTATUS_HTTP:
                return "http";
            case DeveloperMode.HOSTSTATUS_HTTP_TEST:
                return "test";
            case DeveloperMode.HOSTSTATUS_HTTP_TEST_INT:
                return "test-int";
            default:
                return String.valueOf(hostStatus);
        }
    }
}
