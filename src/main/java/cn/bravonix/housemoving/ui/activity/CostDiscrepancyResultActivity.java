/*
 * Confirmation screen shown after a cost dispute is sent. onCreate sets the title and swaps the
 * back button's image for a close icon whose click finishes the activity, and start launches the
 * screen without extras.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.FastActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 费用投诉 结果页
 *
 */
public class CostDiscrepancyResultActivity extends FastActivity {
    private final static String TAG = CostDiscrepancyResultActivity.class.getSimpleName();

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, CostDiscrepancyResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after super.onCreate; the cast below requires `back_barbutton`
        // to be an ImageView in this layout.
        TextView mTvTitle = (TextView) findViewById(R.id.common_title);
        mTvTitle.setText("费用异议");
        ImageView mImageViewClose = (ImageView) findViewById(R.id.back_barbutton);
        mImageViewClose.setImageResource(R.drawable.login_icon_close);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishing here returns to whatever is below in the back stack; the dispute form
                // is already gone, since it finished itself before starting this screen.
                CostDiscrepancyResultActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_discrepancy_result;
    }

    @Override
    protected void initViews() {

    }
}
