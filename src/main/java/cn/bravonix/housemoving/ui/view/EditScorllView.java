/*
 * Reports height changes of the scroll view to one registered listener, skipping the first layout.
 * The listener is called after ScrollView has handled the new size, so the screen can scroll using
 * the new height.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the forms with a text box at the bottom (cancel, complaint, evaluation). When its
 * height changes, as it does when the soft keyboard opens or closes under adjustResize, the
 * listener is told so the screen can scroll the text box back into view.
 */
public class EditScorllView extends ScrollView {

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    /**
     * At most one listener; a later call to the setter replaces it, and null turns reporting off.
     */
    private OnSizeChangedListener mOnSizeChangedListener;

    public EditScorllView(Context context) {
        super(context);
    }

    public EditScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditScorllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmOnOnSizeChangedListener(OnSizeChangedListener listener) {
        this.mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // ScrollView's own size handling runs first, so a listener that scrolls sees the new
        // height.
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old height 0) is not a keyboard change.
        if (oldh != 0 && h != oldh && mOnSizeChangedListener != null) {
            // Only a height change counts, so a change of width alone never reports. For example,
            // a height going from 1800 to 1000 px when the keyboard opens notifies, and so does
            // the return to 1800.
            mOnSizeChangedListener.onSizeChanged();
        }
    }
}
