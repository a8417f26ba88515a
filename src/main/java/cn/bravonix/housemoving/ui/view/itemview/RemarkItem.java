/*
 * A selectable remark row that inflates its layout into itself, binds its child views with
 * ButterKnife, and keeps a RemarkItemInfo in step with its selection. Each tap flips the row's
 * selected flag, shows or hides the check icon, writes 1 or 0 into the info's selected state, and
 * then hands that info to the listener. setmRemarkItemInfo needs to be called before any tap or
 * setSelect, because both write into that info. Bindings are released on detach and made again on
 * the next attach.
 */
package cn.bravonix.housemoving.ui.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.RemarkItemInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RemarkItem extends RelativeLayout {

    /**
     * May stay null; the click handler checks before calling it.
     */
    private OnRemarkClickListener mListener;

    public interface OnRemarkClickListener {
        void onClick(RemarkItemInfo mRemarkItemInfo);
    }

    public void setOnRemarkClickListener(OnRemarkClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Its selectedState is rewritten from remarkItem's selected flag on every tap or setSelect.
     */
    private RemarkItemInfo mRemarkItemInfo;

    @BindView(R.id.remark_item_title)
    TextView remarkItemTitle;
    @BindView(R.id.remark_item_describe)
    TextView remarkItemDescribe;
    @BindView(R.id.remark_item_state_icon)
    ImageView remarkItemStateIcon;
    @BindView(R.id.remark_item)
    RelativeLayout remarkItem;

    /**
     * Set in initView, released and set to null on detach, and recreated on attach.
     */
    private Unbinder unbinder;

    private final Context mContext;

    public RemarkItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RemarkItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public RemarkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initListener() {
        // The flag is flipped first, so updateItemCilck and the listener both see the new
        // selection.
        remarkItem.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                remarkItem.setSelected(!remarkItem.isSelected());
                updateItemCilck();
                if (mListener != null) {
                    mListener.onClick(mRemarkItemInfo);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        // Inflating with this as root returns this view, so bind(view) fills this object's
        // annotated fields from the inflated children.
        View view = View.inflate(mContext, R.layout.remark_item, this);
        unbinder = ButterKnife.bind(view);
        initListener();
    }

    /**
     * 更新子项的状态
     */
    private void updateItemCilck() {
        // Selected shows the icon and stores 1; otherwise the icon is GONE, taking no space, and 0
        // is stored.
        if (remarkItem.isSelected()) {
            remarkItemStateIcon.setVisibility(View.VISIBLE);
            mRemarkItemInfo.setSelectedState(1);
        } else {
            remarkItemStateIcon.setVisibility(View.GONE);
            mRemarkItemInfo.setSelectedState(0);
        }
    }


    public RemarkItemInfo getmRemarkItemInfo() {
        return mRemarkItemInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Two rows are equal when their infos have equal remark types; both rows need an info set.
        // Any other object falls back to identity.
        if (obj instanceof RemarkItem) {
            RemarkItem item = (RemarkItem) obj;
            return item.getmRemarkItemInfo().getRemarkType()
                    .equals(this.getmRemarkItemInfo().getRemarkType());
        }
        return super.equals(obj);
    }

    public boolean getSelect() {
        return remarkItem.isSelected();
    }

    public void setDetailGone() {
        remarkItemDescribe.setVisibility(View.GONE);
    }

    /**
     * Updates the icon and stored state the same way a tap does, but does not call the listener.
     */
    public void setSelect(boolean select) {
        this.remarkItem.setSelected(select);
        updateItemCilck();
    }

    public void setmRemarkItemInfo(RemarkItemInfo mRemarkItemInfo) {
        // A null info is ignored, so the previous info and its texts stay.
        if (mRemarkItemInfo == null) {
            return;
        }
        this.mRemarkItemInfo = mRemarkItemInfo;
        remarkItemTitle.setText(mRemarkItemInfo.getRemarkTitle());
        remarkItemDescribe
                .setText(mRemarkItemInfo.getRemarkDescrip());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cleared the fields, this binds them again so they are non-null while
        // attached.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the unbinder keeps a second detach from calling unbind again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
