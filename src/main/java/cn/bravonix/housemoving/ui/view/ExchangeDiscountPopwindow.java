/*
 * Shows a two-entry popup menu, one entry for getting a discount and one for scanning a QR code.
 * Each click calls the matching OnMenuSelectedListener method when a listener is set, then
 * dismisses the popup. The popup wraps its content and has a blank bitmap background.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.bravonix.housemoving.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ExchangeDiscountPopwindow extends PopupWindow {
	
	/**
	 * May be null; clicks then only dismiss the popup.
	 */
	private OnMenuSelectedListener mOnMenuSelectedListener;
	
	public interface OnMenuSelectedListener {
		
		void onGetDisountSelected();

		void onScanQRCodeSelected();

	}

	public ExchangeDiscountPopwindow(Context context) {
		super(context);

		// Inflated with no parent; the popup takes ownership of it through setContentView.
		View conentView = View.inflate(context,
				R.layout.layout_coupon_popup_window, null);

		conentView.findViewById(R.id.coupon_ll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(mOnMenuSelectedListener != null)
					mOnMenuSelectedListener.onGetDisountSelected();
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		conentView.findViewById(R.id.scan_ll).setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(mOnMenuSelectedListener != null)
					mOnMenuSelectedListener.onScanQRCodeSelected();
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		setContentView(conentView);
		// 设置宽度
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置高度
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景透明
		setBackgroundDrawable(new BitmapDrawable());
		// A focusable popup takes input focus from the window below while it shows.
		setFocusable(true);
		setOutsideTouchable(false);
	}

	public OnMenuSelectedListener getOnMenuSelectedListener() {
		return mOnMenuSelectedListener;
	}

	public void setOnMenuSelectedListener(
			OnMenuSelectedListener mOnMenuSelectedListener) {
		this.mOnMenuSelectedListener = mOnMenuSelectedListener;
	}
	
	
}
