/*
 * Builds each marker's whole info window in code when the map asks for it. The window is a
 * vertical layout on a rounded white background, holding a line for the title and a line for the
 * snippet, each only when non-empty. A new view is built on every call and no state is kept apart
 * from the context.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Info window of the order map's markers (the driver's live position and the order status): a
 * white bubble with the marker's title and, below it, its snippet when there is one. A marker
 * with neither shows no window.
 */
public class RealTimeInfoWindow implements AMap.InfoWindowAdapter {
    /**
     * Used for creating the views and for the display density.
     */
    private final Context context;

    public RealTimeInfoWindow(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        // When both texts are empty, nothing is built.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet)) {
            return null;
        }
        // The padding is 12 dp at the sides and 6 dp above and below. For example, at density 3
        // this is 36 px and 18 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padH = (int) (12 * density);
        int padV = (int) (6 * density);
        root.setPadding(padH, padV, padH, padV);
        // A rounded white background with a 4 dp radius, drawn by a GradientDrawable rather than a
        // resource.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        root.setBackground(background);

        // Each line is added only if its text is non-empty. For example, a marker with only a
        // title gets a one-line bubble.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(snippet)) {
            TextView snippetView = new TextView(context);
            snippetView.setText(snippet);
            snippetView.setTextColor(Color.parseColor("#666666"));
            snippetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            root.addView(snippetView);
        }
        return root;
    }

    /**
     * The whole window comes from getInfoWindow, so this contents-only variant builds nothing.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
