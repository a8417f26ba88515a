package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bravonix.housemoving.mode.DeveloperMode;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.storage.StorageDeveloperMode;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * Developer mode for testers, opened by tapping the hidden "develop" view of the profile or the
 * person center SECRET_TAP_COUNT times in a row. It chooses the API host (DeveloperMode.hostStatus,
 * which NetworkApi reads when it is built) and the log switch, and stores them
 * (StorageDeveloperMode). Saving returns RESULT_OK to the opener, whose onActivityResult hands it to
 * handleRestartResult: the app then restarts so the new host takes effect. The screen is built in
 * code; it has no layout.
 */
public class DeveloperModeActivity extends FastActivity {
    public static final int REQUEST_CODE = 101;
    /** Taps needed to open the screen; each must follow the previous one within TAP_INTERVAL_MS. */
    public static final int SECRET_TAP_COUNT = 7;
    private static final long TAP_INTERVAL_MS = 1000;

    private static int tapCount;
    private static long lastTapTime;

    private static final int[] HOST_STATUSES = {-1, DeveloperMode.HOSTSTATUS_HTTPS, DeveloperMode.HOSTSTATUS_HTTP,
            DeveloperMode.HOSTSTATUS_HTTP_TEST, DeveloperMode.HOSTSTATUS_HTTP_TEST_INT};
    private static final String[] HOST_LABELS = {"默认(线上)", "https", "http", "测试环境", "测试环境(int)"};

    private RadioGroup hostGroup;
    private CheckBox logCheckBox;
    private DeveloperMode developerMode;

    /**
     * Counts one tap on the hidden view; the last of SECRET_TAP_COUNT quick taps opens the screen
     * for a result (REQUEST_CODE).
     */
    public static void countSecretTap(Activity activity) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTapTime > TAP_INTERVAL_MS) {
            tapCount = 0;
        }
        lastTapTime = now;
        tapCount++;
        if (tapCount >= SECRET_TAP_COUNT) {
            tapCount = 0;
            activity.startActivityForResult(new Intent(activity, DeveloperModeActivity.class), REQUEST_CODE);
        }
    }

    /**
     * After the settings were saved (REQUEST_CODE, RESULT_OK) the app restarts at its main screen
     * in a fresh process, so the API client is built with the new host.
     */
    public static void handleRestartResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent restart = Intent.makeRestartActivityTask(new Intent(activity, Main2Activity.class).getComponent());
        activity.startActivity(restart);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        developerMode = new StorageDeveloperMode().get();
        if (developerMode == null) {
            developerMode = new DeveloperMode();
        }
        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("开发者模式");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView hostLabel = new TextView(this);
        hostLabel.setText("接口环境");
        root.addView(hostLabel);
        hostGroup = new RadioGroup(this);
        for (int i = 0; i < HOST_STATUSES.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(HOST_LABELS[i]);
            button.setTag(HOST_STATUSES[i]);
            hostGroup.addView(button);
            if (HOST_STATUSES[i] == developerMode.hostStatus) {
                hostGroup.check(button.getId());
            }
        }
        if (hostGroup.getCheckedRadioButtonId() == View.NO_ID) {
            hostGroup.check(hostGroup.getChildAt(0).getId());
        }
        root.addView(hostGroup);

        logCheckBox = new CheckBox(this);
        logCheckBox.setText("打开日志");
        logCheckBox.setChecked(developerMode.openLog);
        root.addView(logCheckBox);

        Button save = new Button(this);
        save.setText("保存并重启");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        saveParams.topMargin = pad;
        root.addView(save, saveParams);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void save() {
        View checked = hostGroup.findViewById(hostGroup.getCheckedRadioButtonId());
        developerMode.hostStatus = checked != null ? (Integer) checked.getTag() : -1;
        developerMode.openLog = logCheckBox.isChecked();
        new StorageDeveloperMode().set(developerMode);
        setResult(RESULT_OK);
        finish();
    }

    private int dp(int value) {
        return CommonUtils.dpToPx(this, value);
    }
}
