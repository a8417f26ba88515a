/*
 * Two helpers around screen and session state: a static check of whether a named activity class is
 * on top of the current task, and an instance handler for a server code of 300. For that code, the
 * handler shows the server message and asks the server to log out, then logs out of IM, clears the
 * local login and opens the one-key login screen. All instances share the static
 * Constant.timestamp, so only the first 300 in any 100-second window does anything.
 */
package cn.bravonix.housemoving.newlevel.network;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.utils.Constant;
import cn.bravonix.housemoving.utils.ToastHelper;

import java.util.List;

public class CodeUtils {

    /**
     * Context used for the toast, the logout request and launching the login screen; when it is
     * null, handleLoginExpired returns at once.
     */
    Context appContext;

    public CodeUtils(Context context){
        this.appContext=context;
    }

    /**
     * Compares the fully qualified class name, such as "a.b.MainActivity", with the top activity
     * of the single task that getRunningTasks(1) returns; a null context, an empty name or an
     * empty task list gives false.
     */
    public static boolean isTopActivity(Context context,String string) {

        if (context != null && !TextUtils.isEmpty(string)) {// 当前页面
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> currentTasks = am.getRunningTasks(1);
            if ((currentTasks != null) && (currentTasks.size() > 0)
                    && (string.equals(currentTasks.get(0).topActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }



    /**
     * 清理登录信息
     */
    public void handleLoginExpired(int code, String str) {
        if(appContext==null){
            return;
        }
        try {
            // Every code other than 300 is ignored, so callers can pass any failing code through
            // here.
            if (code == 300) {
                long current = System.currentTimeMillis();
                //注销功能100s内只会发起一次
                if (current - Constant.timestamp <= 100000L) {
                    return;
                }
                // The stamp is taken before the logout request goes out, so a second 300 is
                // dropped even if this logout fails. With a stamp at 0 ms, a call at 100,000 ms is
                // still dropped and one at 100,001 ms proceeds.
                Constant.timestamp = System.currentTimeMillis();
                ToastHelper.showToast(appContext, str);
                // IM logout, session clearing and the login screen run whether the server logout
                // succeeds or fails; finish does nothing.
                BravoNixNetworkApi.createService(BravoNixService.class).logout(new RequestParams()).compose(RxHelper.composeWithActivity(appContext)).subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ImUtils.logoutIm(appContext);
                        LoginManager.logout();
                        OneKeyLoginActivity.launch(appContext);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMessage) {
                        ImUtils.logoutIm(appContext);
                        LoginManager.logout();
                        OneKeyLoginActivity.launch(appContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }catch (Exception ex){
            // Exceptions thrown while showing the toast or starting the request are printed and
            // swallowed here.
            ex.printStackTrace();
        }
    }
}
