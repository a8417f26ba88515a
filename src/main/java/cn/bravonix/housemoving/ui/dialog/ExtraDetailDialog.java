/*
 * Dialog that lists the loading and unloading time windows behind an order's extra charges.
 * onInitView wires the close icon, adds one row for the loading time point and one for each
 * unloading point through addTimePointView, and shows the extra payment message when there is one.
 * onCreate widens the window to 90% of the screen. Each row shows a title with the duration and a
 * start-to-end clock range in GMT+8.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.OrderCoast;
import cn.bravonix.housemoving.ui.base.FastDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ExtraDetailDialog extends FastDialog{

    /**
     * May be null, and so may each of its parts; onInitView skips whatever is missing.
     */
    private OrderCoast.ExtraDetail extraDetail;

    public ExtraDetailDialog(Context context,OrderCoast.ExtraDetail extraDetail) {
        super(context, R.layout.layout_extra_detail_dialog, R.style.fast_transparent_dialog_theme,true);
        this.extraDetail = extraDetail;
    }

    /**
     * 构造一个item
     * @param parent
     */
    private void addTimePointView(LinearLayout parent,String title,OrderCoast.ExtraDetail.TimePoint timePoint,int index){
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_extra_detail_dialog,null);
        TextView title_tv = (TextView) item.findViewById(R.id.time_text);
        TextView content_tv = (TextView) item.findViewById(R.id.time_text_space);
        ImageView point = (ImageView) item.findViewById(R.id.point);

        // start and end are seconds since the epoch. Multiplying by 1000L turns them into
        // milliseconds using long arithmetic, so the product cannot wrap at the int limit.
        long start_mill = timePoint.start*1000L;
        long end_mill = timePoint.end*1000L;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        // Times are always shown as GMT+8 clock times whatever the device time zone, e.g. 0
        // seconds formats as 08:00.
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String start = format.format(new Date(start_mill));
        String end = format.format(new Date(end_mill));
        content_tv.setText(start+"-"+end);

        // total is in seconds, and integer division drops the remainder. 5400 first gives 90分钟,
        // and the hour check below turns it into 1小时30分钟; 1800 stays 30分钟, and 59 gives 0分钟.
        String duringText = timePoint.total / 60 + "分钟";
        if ((timePoint.total / 60 / 60) != 0){
            duringText = timePoint.total / 60 / 60 + "小时" + (timePoint.total / 60) % 60 + "分钟";
        }
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        title_tv.setText(title + duringText);

        //需要根据类型来绘制不同的圆点颜色
        if (index == -1){
            point.setVisibility(View.VISIBLE);
            point.setImageResource(R.drawable.shape_cirle_point_blue);
        } else if (index == 0){
            point.setVisibility(View.VISIBLE);
            point.setImageResource(R.drawable.shape_cirle_point_red);
        } else {
            point.setVisibility(View.INVISIBLE);
            point.setImageResource(R.drawable.shape_cirle_point_red);
        }
        parent.addView(item);

    }

    @Override
    protected void onInitView() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout install = (LinearLayout) findViewById(R.id.install_layout);
        LinearLayout load = (LinearLayout) findViewById(R.id.load_layout);

        if (extraDetail != null){
            if (extraDetail.install != null){
                addTimePointView(install,"发货地装货时间: ",extraDetail.install,-1);
            }
            if (extraDetail.load != null && extraDetail.load.size() > 0){
                // The title numbering starts at 1 while i starts at 0, so only the first unloading
                // row gets a visible dot.
                for (int i = 0,len = extraDetail.load.size(); i < len; i ++) {
                    OrderCoast.ExtraDetail.TimePoint timePoint = extraDetail.load.get(i);
                    addTimePointView(load,"收货地" + (i + 1) + "卸货时间: ",timePoint,i);
                }
            }

            if (!TextUtils.isEmpty(extraDetail.extraPaymentModeMsg)){
                TextView tip = (TextView) findViewById(R.id.text);
                tip.setText(extraDetail.extraPaymentModeMsg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a 972-pixel dialog; the cast drops any
        // fraction.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
    }
}
