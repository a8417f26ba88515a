/*
 * Base fragment: onCreate caches the application controller, onViewCreated binds the view with
 * ButterKnife, and onDestroy releases that binding. onResume and onPause report page start and end
 * to MobclickAgent under the name from getPageName.
 */
package cn.bravonix.housemoving.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.application.ApplicationController;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class FastFragment extends RxFragment {

    private ApplicationController appController;
    private Unbinder unbinder;

    /**
     * The returned name is used for both page start and page end, so it must stay the same for the
     * pair to match.
     */
    public abstract String getPageName();

    /**
     * Depends on appController, which is null until onCreate runs, so calling this earlier throws
     * NullPointerException.
     */
    public Context getAppContext() {
        return this.getAppController().getApplicationContext();
    }

    public ApplicationController getAppController() {
        return appController;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.appController = ApplicationController.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no view was created, since binding happens in onViewCreated.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getPageName()); // 统计页面
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
    }
}
