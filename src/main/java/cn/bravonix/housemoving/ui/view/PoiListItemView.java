/*
 * Fills one address row: the address on one line, and below it the remark, or else the district.
 * On the first build the two text views are appended after any children the layout already has,
 * and later builds only reset their text and visibility.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.mode.CommonAddress;

/**
 * Root of poi_list_item, one row of the address search list: the address on the first line and,
 * below it, the remark (house number) or else the district. The text lines are added after the
 * views of the layout on the first build.
 */
public class PoiListItemView extends LinearLayout {
    private TextView addressView;
    private TextView detailView;

    public PoiListItemView(Context context) {
        super(context);
    }

    public PoiListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every call resets both lines, so a recycled row keeps nothing from its earlier address.
     */
    public void build(CommonAddress address) {
        ensureTextViews();
        addressView.setText(address.getAddress());
        // The remark wins when it is non-empty. For example, remark "3-201" with district "X"
        // shows "3-201", and an empty remark shows "X".
        String detail = !TextUtils.isEmpty(address.getAddressremark()) ? address.getAddressremark() : address.getDistrict();
        detailView.setText(detail);
        // When both remark and district are empty, the second line is hidden and the row shows
        // only the address.
        detailView.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs its body once per view; a non-null addressView marks it done. addView appends, so the
     * two lines come after the layout's own children.
     */
    private void ensureTextViews() {
        if (addressView != null) {
            return;
        }
        addressView = new TextView(getContext());
        addressView.setTextColor(Color.parseColor("#333333"));
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Both lines are single line and end in an ellipsis, so a long address cannot change the
        // row's height.
        addressView.setSingleLine(true);
        addressView.setEllipsize(TextUtils.TruncateAt.END);
        addView(addressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        detailView = new TextView(getContext());
        detailView.setTextColor(Color.parseColor("#999999"));
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailView.setSingleLine(true);
        detailView.setEllipsize(TextUtils.TruncateAt.END);
        addView(detailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
