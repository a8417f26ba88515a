/*
 * Shows a booking-success screen for an order passed in through the intent. start packs the order
 * under the key orderInfo, and onCreate reads it back, closes at once if it is absent, sets up the
 * title bar and shows the order's tips text. Both the back icon and the action button close the
 * screen, and onDestroy releases the view bindings made in onCreate.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.base.BaseActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BookingSuccessActivity extends BaseActivity {

    private Context activity;
    @BindView(R.id.iv_center)
    ImageView centerImageView;
    @BindView(R.id.tv_center)
    TextView centerTextView;
    @BindView(R.id.iv_left)
    ImageView leftImageView;
    @BindView(R.id.tv_left)
    TextView leftTextView;
    @BindView(R.id.iv_right)
    ImageView rightImageView;
    @BindView(R.id.tv_right)
    TextView rightTextView;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.tv_lable2)
    TextView tvLable2;
    @BindView(R.id.btn_action)
    Button btnAction;

    private Unbinder unbinder;

    private OrderInfoBean orderInfo;

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        if (res != null) {
            res.updateConfiguration(config,res.getDisplayMetrics() );
        }
        return res;
    }

    public static void start(Context context, OrderInfoBean orderInfoBean) {
        Intent intent = new Intent();
        intent.setClass(context, BookingSuccessActivity.class);
        // The key must match the one read in onCreate, and the order is read back with
        // getParcelableExtra, so OrderInfoBean has to be Parcelable.
        intent.putExtra("orderInfo", orderInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_success);
        this.activity = this;
        // Binding must come after setContentView, because the views are looked up in the window's
        // content.
        unbinder = ButterKnife.bind(this);
        orderInfo = getIntent().getParcelableExtra("orderInfo");
        // Without an order there is nothing to show, so the screen closes before any view is
        // touched.
        if (orderInfo == null) {
            finish();
            return;
        }

        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        centerTextView.setText("预约成功");

        leftTextView.setVisibility(View.GONE);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.icon_back1);

        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);

        leftImageView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvLable2.setText(orderInfo.getTips());
        btnAction.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                orderInfo.getOrderType();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate; this also runs when onCreate closed early for
        // lack of an order, because bind happens before that check.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

}
