/*
 * A two-line text block. It inflates price_description_textview into itself, binds an upper and a
 * lower TextView with ButterKnife, and lets callers set either text or hide the lower line. The
 * binding lives from construction until detach and is rebuilt on reattach, so the setters only
 * work while bound.
 */
package cn.bravonix.housemoving.ui.view.pricescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;

public class PriceDescriptionView extends FrameLayout {

    @BindView(R.id.text_up)
    TextView mUpTextView;

    @BindView(R.id.text_down)
    TextView mDownTextView;
    private Unbinder unbinder;

    public PriceDescriptionView(Context context) {
        super(context);
        initView(context);
    }

    public PriceDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With a non-null root, View.inflate attaches the layout's views to this frame and returns
        // the frame itself, so contentView is this view.
        View contentView = View.inflate(context, R.layout.price_description_textview, this);
        unbinder = ButterKnife.bind(this, contentView);
    }

    public TextView getUpTextView() {
        return mUpTextView;
    }

    public void setItemUpText(CharSequence text) {
        mUpTextView.setText(text);
    }

    /**
     * GONE also frees the lower line's space, so only the upper text takes room in the layout.
     */
    public void hideDownText() {
        mDownTextView.setVisibility(GONE);
    }

    public void setItemDownText(String text) {
        mDownTextView.setText(text);
    }

    /**
     * Unbinding on detach sets both bound text views to null, so the setters must not be called
     * while the view is out of the window; attaching again binds them again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
