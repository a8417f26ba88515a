package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * findViewById with the cast done for the caller: the result is typed as the variable it is
 * assigned to. A wrong type fails with ClassCastException at the caller.
 */
public class ViewBuilder {

    private ViewBuilder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
