package cn.bravonix.housemoving.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.bravonix.housemoving.utils.DialogUtils;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the AppCompat screens: keeps the screen as mContext/activity, shows and hides the shared
 * loading dialog, and reports sessions to MobclickAgent. Subclasses set their own content view.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected Context mContext;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        if (!isFinishing()) {
            DialogUtils.showLoading(this);
        }
    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        DialogUtils.dismissLoading(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
