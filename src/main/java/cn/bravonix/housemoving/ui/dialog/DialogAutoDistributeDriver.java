/*
 * Shows a fixed notice, taken from the dialog_auto_distriute_driver string, in the
 * dialog_cancel_order_fail layout, with one text button that only closes it. onInitView wires the
 * button and sets the text. onCreate widens the window after the superclass has set it up.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自动派单的Dialog
 * 通过XML和代码混编
 */
public class DialogAutoDistributeDriver extends FastDialog {
    public DialogAutoDistributeDriver(Context context) {
        // Passes false as the third FastDialog argument, the same slot that CommonDialog fills
        // with its cancelable flag.
        super(context, R.layout.dialog_cancel_order_fail, false);
    }


    @Override
    protected void onInitView() {
        TextView textView = (TextView) findViewById(R.id.tv_cancel_dialog);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();// 取消Dialog
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        TextView content = (TextView) findViewById(R.id.dialog_content);
        content.setText(R.string.dialog_auto_distriute_driver);// 设置提示语句
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow(); // 得到对话框的窗口
        WindowManager wm = (WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width becomes 80% of the default display width, truncated to an int, so a
        // 1080-pixel-wide screen gives 864. The height is left as the window already had it.
        lp.width = (int) (display.getWidth() * 0.8); //设置宽度
        window.setAttributes(lp);
    }
}
