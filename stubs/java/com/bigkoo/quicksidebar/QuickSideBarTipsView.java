/*
 * Stand-in for the QuickSideBarTipsView of the QuickSideBar library, which is not served by the
 * package registry. A bubble beside the side bar that shows the touched letter at its height.
 */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QuickSideBarTipsView extends FrameLayout {

    private final TextView bubble;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble = new TextView(context);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(Color.parseColor("#99000000"));
        bubble.setGravity(Gravity.CENTER);
        // The bubble's colours and size are fixed and the XML attributes are ignored, while the
        // library styles its bubble from its attributes.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        addView(bubble, new LayoutParams(size, size, Gravity.END | Gravity.TOP));
    }

    /** Shows letter centred at height y; position is the letter's index in the side bar. */
    public void setText(String letter, int position, float y) {
        bubble.setText(letter);
        int half = bubble.getLayoutParams().height / 2;
        bubble.setTranslationY(Math.max(0, y - half));
    }
}
