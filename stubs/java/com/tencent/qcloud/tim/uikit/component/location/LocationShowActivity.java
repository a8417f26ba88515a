// Stand-in for Tencent's TUIKit chat UI, which belongs to an IM service that can't be had here:
// the screen that shows the place of a location message. The stand-in has no map; it shows the
// latitude and longitude (extras location_lat and location_lng) as text.
package com.tencent.qcloud.tim.uikit.component.location;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class LocationShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double latitude = getIntent().getDoubleExtra("location_lat", 0);
        double longitude = getIntent().getDoubleExtra("location_lng", 0);
        TextView position = new TextView(this);
        position.setGravity(Gravity.CENTER);
        position.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
        setContentView(position);
    }
}
