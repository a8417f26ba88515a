package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.BaseActivity;

/**
 * 关于我们: the app's icon, name and version (BuildConfig).
 */
public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(0, (int) (64 * density), 0, 0);

        ImageView logo = new ImageView(this);
        logo.setImageResource(R.mipmap.ic_launcher);
        int logoSize = (int) (72 * density);
        root.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));

        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        name.setPadding(0, (int) (16 * density), 0, 0);
        root.addView(name);

        TextView version = new TextView(this);
        version.setText("版本 " + BuildConfig.VERSION_NAME);
        version.setTextColor(Color.parseColor("#999999"));
        version.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        version.setPadding(0, (int) (8 * density), 0, 0);
        root.addView(version);

        setContentView(root);
    }
}
