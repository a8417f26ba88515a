/*
 * Gives typed findViewById calls that need no cast at the call site, for both a parent view and an
 * activity, and builds a simple title bar for screens laid out in code. The title bar's back arrow
 * finishes the given activity, and the title is centred across the whole bar.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;

/**
 * findViewById with the cast done for the caller: the result is typed as the variable it is
 * assigned to. A wrong type fails with ClassCastException at the caller. Also builds the title
 * bar of the screens whose views are made in code.
 */
public class ViewBuilder {

    private ViewBuilder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // Because of erasure the cast only takes effect at the caller's assignment; an id that is
        // not found returns null, which any variable type accepts.
        return (T) parent.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * A title bar with a back arrow that closes the activity and the title in the middle.
     */
    public static View titleBar(final Activity activity, String title) {
        RelativeLayout bar = new RelativeLayout(activity);
        bar.setBackgroundColor(activity.getResources().getColor(R.color.common_title_head_bg));
        ImageView back = new ImageView(activity);
        back.setImageResource(R.drawable.icon_back1);
        // CENTER draws the icon at its own size inside the wider touch area.
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setContentDescription("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // 48 dp touch area, e.g. 144 px at density 3; its height follows whatever height the
        // caller gives the bar.
        int backWidth = (int) (48 * activity.getResources().getDisplayMetrics().density);
        bar.addView(back, new RelativeLayout.LayoutParams(backWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(activity.getResources().getColor(R.color.text_main));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than in the space right of the arrow, so the title stays
        // in the middle of the screen.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        return bar;
    }
}
