/*
 * Activity whose only behavior is passing each new intent to the Sensors push tracking helper
 * after the default handling.
 */
package cn.bravonix.housemoving.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

@SuppressLint("SetJavaScriptEnabled")
public class JSTestActivity extends Activity {

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}
