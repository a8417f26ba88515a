/*
 * Looks at the start of every touch before the children see it, and closes the keyboard when focus
 * is in an EditText and the touch falls outside that field. The touch is never taken:
 * super.onInterceptTouchEvent decides as usual, so the children still get their taps. Focus stays
 * where it was; only the keyboard is hidden.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Container of the top-up screen under the amount field; the pay-way popup is shown from it. A
 * touch that starts inside this view while the focused view is an EditText outside it closes the
 * soft keyboard, so the keyboard does not cover the popup.
 */
public class SoftInputView extends FrameLayout {

    public SoftInputView(Context context) {
        super(context);
    }

    public SoftInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Searched from the root view, so the focused field may be anywhere in the window, not
            // only inside this container.
            View focused = getRootView().findFocus();
            if (focused instanceof EditText && !isInside(focused, ev)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static boolean isInside(View view, MotionEvent ev) {
        Rect rect = new Rect();
        // A field with no visible part has no rect and counts as outside, so the keyboard is
        // closed.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // Raw coordinates are used because the event's own coordinates count from this view, while
        // the rect does not.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }
}
