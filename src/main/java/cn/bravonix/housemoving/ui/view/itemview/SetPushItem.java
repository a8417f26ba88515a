/*
 * A toggle row whose icon's selected state flips on each tap and whose label can follow that
 * state. The label uses three texts: a default text that, once non-empty, freezes the label, or
 * else a pair of clicked and not-clicked texts that are swapped on taps only when both are
 * non-empty. The selection lives on the icon view, and isSelected reads it from there. The
 * listener receives the whole item after the toggle.
 */
package cn.bravonix.housemoving.ui.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ViewBuilder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SetPushItem extends RelativeLayout {

	private OnRemarkItemCilck mOnRemarkItemCilck;

	/**
	 * Drawn as the icon's background by updateRightImgIcon.
	 */
	private int mRemarkImgSrcRightIcon;
	private String mRemarkTextCilckSrc = "";
	private String mRemarkTextNotCilckSrc = "";
	private String mRemarkTextDefaultSrc = "";

	/**
	 * Mirrors only the last setItemSelect; taps change mSelectView directly and leave this field
	 * alone.
	 */
	private boolean isSelect = false;
	private boolean isEnable = true;

	ImageView mSelectView;
	RelativeLayout mRemarkItemView;
	TextView mRemarkText;

	private Context mContext;

	public SetPushItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public SetPushItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	public SetPushItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private void initListener() {
		// The icon is toggled before the label update and the callback, so the listener's
		// isSelected() already returns the new state.
		mRemarkItemView.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				mSelectView.setSelected(!mSelectView.isSelected());
				updateItemCilck();
				if (mOnRemarkItemCilck != null) {
					// Passes the item rather than v, so the listener can read isSelected from it.
					mOnRemarkItemCilck.onRemarkItemCilck(SetPushItem.this);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	private void initView() {
		View view = View.inflate(mContext, R.layout.set_push_item, this);
		mSelectView = (ImageView) ViewBuilder.findView(view, R.id.remark_select);
		mRemarkItemView = (RelativeLayout) ViewBuilder.findView(view, R.id.remark_item);
		mRemarkText = (TextView) ViewBuilder.findView(view, R.id.remark_text);
		initListener();
	}

	private void updateEnable() {
		// A disabled item gets no click callbacks, so taps neither toggle nor notify.
		mRemarkItemView.setEnabled(isEnable);
	}

	private void updateItemCilck() {
		// Example: default empty, clicked text "On", not-clicked text "Off"; a tap that selects
		// shows "On" and the next one shows "Off". A non-empty default keeps the label unchanged.
		if (!TextUtils.isEmpty(mRemarkTextDefaultSrc)) {
			return;
		}
		if (TextUtils.isEmpty(mRemarkTextCilckSrc) || TextUtils.isEmpty(mRemarkTextNotCilckSrc)) {
			return;
		}
		if (mSelectView.isSelected()) {
			mRemarkText.setText(mRemarkTextCilckSrc);
		} else {
			mRemarkText.setText(mRemarkTextNotCilckSrc);
		}
	}

	private void updateItemText() {
		// Shows the not-clicked text at once, whatever the current selection.
		mRemarkText.setText(mRemarkTextNotCilckSrc);
	}

	private void updateItemTextDefault() {
		mRemarkText.setText(mRemarkTextDefaultSrc);
	}

	private void updateRightImgIcon() {
		mSelectView.setBackgroundResource(mRemarkImgSrcRightIcon);
	}

	private void updateSelect() {
		mSelectView.setSelected(isSelect);
	}

	@Override
	public boolean isSelected() {
		return mSelectView.isSelected();
	}

	public void setItemEnable(boolean enable) {
		isEnable = enable;
		updateEnable();
	}

	public void setItemRightIcon(int resId) {
		mRemarkImgSrcRightIcon = resId;
		updateRightImgIcon();
	}

	/**
	 * Sets the icon state without refreshing the label or calling the listener.
	 */
	public void setItemSelect(boolean isSelect) {
		this.isSelect = isSelect;
		updateSelect();
	}

	public void setItemTextCilck(String remarkTextCilck) {
		// Only stored; it appears on the next tap that selects the item.
		mRemarkTextCilckSrc = remarkTextCilck;
	}

	public void setItemTextDefault(String remarkTextDefault) {
		mRemarkTextDefaultSrc = remarkTextDefault;
		updateItemTextDefault();
	}

	public void setItemTextNotCilck(String remarkTextNotCilck) {
		mRemarkTextNotCilckSrc = remarkTextNotCilck;
		updateItemText();
	}

	public void setOnRemarkItemCilck(OnRemarkItemCilck onRemarkItemCilck) {
		mOnRemarkItemCilck = onRemarkItemCilck;
	}

	public interface OnRemarkItemCilck {
		public void onRemarkItemCilck(View view);
	}
}
