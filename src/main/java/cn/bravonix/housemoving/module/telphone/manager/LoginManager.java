/*
 * Applies the client-side effects of signing in and signing out, through two static methods that
 * share no fields and touch the same storage classes, network API singleton and default EventBus.
 * login2 ties analytics to the user id, persists the login record, binds push, resets the network
 * API and posts its events. logout blanks the stored credentials, pauses push, clears the stored
 * user, resets the network API, regenerates the unique id and posts the same two event types in
 * reverse order.
 */
package cn.bravonix.housemoving.module.telphone.manager;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.eventbusmode.FinishEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.newlevel.beans.event.GetUserInfo;
import cn.bravonix.housemoving.newlevel.utils.PushMain;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {



    /**
     * 保存登录信息
     */
    public static void login2(UserLoginInfo loginInfo) {

        //绑定sensorsdata
        SensorsDataAPI.sharedInstance().login(loginInfo.getId()+"");

        //保存登录信息
        StorageUserLoginInfo storageUserLoginInfo = new StorageUserLoginInfo();
        storageUserLoginInfo.set(loginInfo);
        ApplicationController.getInstance().bindPushForLoggedInUser();

        //重置网络接口
        BravoNixNetworkApi.getInstance().reset();

        //发送事件
        EventBus.getDefault().post(new GetUserInfo(true));
        EventBus.getDefault().post(new FinishEvent());
    }

    /**
     * 清除数据
     */
    public static void logout() {

        //清除登录信息
        StorageUserLoginInfo storageLoginUser = new StorageUserLoginInfo();
        UserLoginInfo loginInfo = storageLoginUser.get();
        // When no login record is stored, the null is written back unchanged, and every later step
        // still runs.
        if (loginInfo != null) {
            loginInfo.setPassWord("");
            loginInfo.setToken("");
            loginInfo.setSession_id("");
        }
        //保存登录信息
        storageLoginUser.set(loginInfo);

        //暂停推送
        PushMain.pausePush(ApplicationController.getInstance());

        //清除用户信息
        new StorageUser().set(null);

        //重置网络接口
        BravoNixNetworkApi.getInstance().reset();

        ApplicationController.getInstance().initUniqueId();

        //发送事件
        EventBus.getDefault().post(new FinishEvent());
        // The order is reversed from login2, which posts GetUserInfo(true) before FinishEvent;
        // here FinishEvent goes out first, then GetUserInfo(false).
        EventBus.getDefault().post(new GetUserInfo(false));
    }
}
