/*
 * Shows the surcharge multiplier and the resulting price passed in through an intent, and puts a
 * login check in front of the submit button. launch packs the rate, display price, coupon id,
 * order bean, point list and notice into extras. onCreate reads rate, showPay and notification
 * back to fill the text, and checkLoginState reads the bean and point list when submit is pressed.
 * The extra keys in launch and in the getters must stay identical, because a mismatched key
 * quietly yields the getter's default.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.BaseActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class PremiumDescriptionActivity extends BaseActivity {

    /**
     * Holds this activity itself. It is set in onCreate before any use and serves the pixel
     * conversion and the login check.
     */
    private Context context;

    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.view_line)
    View viewLine;

    /**
     * The float, String and int extras keep their types, so the receiver must read rate with
     * getFloatExtra and couponsId as an int.
     */
    public static final void launch(Context context, float rate, String showPay, int couponsId, PlaceOrderInfoBean placeOrderInfoBean, ArrayList<BRPoi> brPoiList, String notification){
        Intent intent = new Intent(context, PremiumDescriptionActivity.class);
        intent.putExtra("rate", rate);
        intent.putExtra("showPay", showPay);
        intent.putExtra("couponsId", couponsId);
        intent.putExtra("placeOrderInfoBean", placeOrderInfoBean);
        intent.putExtra("brPoiList", brPoiList);
        intent.putExtra("notification", notification);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_description);
        ButterKnife.bind(this);

        context = this;
        // Sets up the shared title bar: a text title, a back icon on the left, and nothing on the
        // right.
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("溢价说明");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // The click is reported to Sensors analytics after finish(). finish() only
                // schedules the close, so the tracking call still runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The prefix has four characters, so index 4 is where the rate digits start. Changing the
        // prefix text means changing both setSpan start offsets.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("当前加价");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f37272"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)AndroidUtils.spToPx(context, 24));

        // A missing rate extra reads as 0 and shows as 0.0. For rate 1.5 the color and size spans
        // cover indices 4 to 7, which is exactly the 1.5.
        builder.append("" + getIntent().getFloatExtra("rate", 0));
        builder.setSpan(colorSpan, 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans are EXCLUSIVE_EXCLUSIVE, so the unit character appended next takes neither
        // the red color nor the large size.
        builder.setSpan(sizeSpan, 4, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("倍");
        tvContent1.setText(builder);

        // If the showPay extra is missing, string concatenation puts the text null into the HTML.
        tvContent2.setText(Html.fromHtml("加价后金额:<font color=\"#f37272\">"+getIntent().getStringExtra("showPay")+"</font>元"));
        // An empty or absent notification leaves tvNotification with whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notification"))){
            tvNotification.setText(getIntent().getStringExtra("notification"));
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Disabling the button first blocks double taps while the login check runs.
                // checkLoginState is responsible for enabling it again.
                btnSubmit.setEnabled(false);
                checkLoginState();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Enables submit again only when the user is not logged in. When the user is logged in, the
     * button stays disabled and the point list and order bean are read back from the intent
     * extras.
     */
    private void checkLoginState() {
        StorageUserLoginInfo storageUserLoginInfo = new StorageUserLoginInfo();
        if (!storageUserLoginInfo.ensureLoggedIn(context)) {//未登录
            btnSubmit.setEnabled(true);
            return;
        }
        ArrayList<BRPoi> brPoiList = getIntent().getParcelableArrayListExtra("brPoiList");
        PlaceOrderInfoBean placeOrderInfoBean = getIntent().getParcelableExtra("placeOrderInfoBean");

        for (BRPoi brPoi : brPoiList){
        }
    }
}
