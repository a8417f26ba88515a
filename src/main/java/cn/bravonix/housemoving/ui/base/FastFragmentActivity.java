package cn.bravonix.housemoving.ui.base;

import android.content.Context;
import android.os.Bundle;

import cn.bravonix.housemoving.utils.DialogUtils;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Like FastActivity, for screens that set their own content view and bind their own views:
 * keeps the screen as mContext, tracks whether it was destroyed, closes the shared loading dialog
 * on the way out and reports sessions to MobclickAgent.
 */
public abstract class FastFragmentActivity extends RxFragmentActivity {

    protected Context mContext;
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public boolean wasDestroyed() {
        return destroyed;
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
        destroyed = true;
        DialogUtils.dismissLoading(this, "");
        super.onDestroy();
    }
}
