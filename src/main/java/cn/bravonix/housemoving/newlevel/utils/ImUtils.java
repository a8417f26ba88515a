/*
 * Keeps the current user logged in to Tencent IM through TUIKit, using a user signature cached in
 * ConfigUtils under IM_SIGN. loginWithCachedSign tries the stored signature. refreshImSign passes
 * an empty one with fetching enabled, which forces fetchImSign. fetchImSign requests a signature
 * from the app server, caches it and calls loginIm again with fetching turned off. A login failing
 * with the single checked error code also leads to fetchImSign. Both login entry points act only
 * when V2TIMManager reports status 3, and logoutIm clears the cached signature before logging out
 * when the status is 1.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.module.im.bean.IMSignBean;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageUser;

import com.qiniu.android.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;

public class ImUtils {
    /**
     * If StringUtils.isNullOrEmpty holds for sign or uid, no login is attempted; a sign is requested from the
     * server only when fetchSignByRemote is set.
     */
    private static void loginIm(final String uid, String sign, final boolean fetchSignByRemote, final Context context) {
        if (StringUtils.isNullOrEmpty(sign) || StringUtils.isNullOrEmpty(uid)) {
            if (fetchSignByRemote) {
                fetchImSign(uid, context);
            }
            return;
        }

        // The IM account id is the app user id prefixed with "u", so uid 42 logs in as "u42".
        TUIKit.login("u" + uid, sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only this error code triggers fetching a new signature; every other login error
                // is ignored.
                if (errCode == 6206) {
                    fetchImSign(uid, context);
                }
            }
        });
    }

    private static void fetchImSign(final String uid, final Context context) {
        HashMap<String, String> params = new RequestParams();
        params.put("uid", uid);
        // type is always sent as "0".
        params.put("type", "0");

        BravoNixNetworkApi.createService(BravoNixService.class)
                .getImUserSign(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<IMSignBean>() {
                    @Override
                    public void onSuccess(IMSignBean response) {
                        String sign = response.getSign();
                        // An empty signature from the server leaves the cached value unchanged,
                        // and no login is tried.
                        if (!StringUtils.isNullOrEmpty(sign)) {
                            ConfigUtils.getInstance(ApplicationController.getInstance()).putValue(ConfigEnum.IM_SIGN, sign);
                            // Passing false means that an empty uid ends in loginIm instead of
                            // starting another fetch.
                            loginIm(uid, sign, false, context);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public static void loginWithCachedSign(Context context) {
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            String sign = ConfigUtils.getInstance(context).getString(ConfigEnum.IM_SIGN);
            User user = new StorageUser().get();
            if (user == null) {
                return;
            }
            // With an empty cached signature this returns in loginIm without contacting the
            // server, because fetching is disabled.
            loginIm(user.getId() + "", sign, false, context);
        }
    }

    public static void refreshImSign(Context context) {
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            User user = new StorageUser().get();
            if (user == null) {
                return;
            }
            // The empty signature together with true always takes the server-fetch branch of
            // loginIm.
            loginIm(user.getId() + "", "", true, context);
        }
    }

    public static void logoutIm(Context context) {
        // The cached signature is cleared before the status check, so it is removed even when no
        // logout call is made.
        ConfigUtils.getInstance(context).putValue(ConfigEnum.IM_SIGN, "");
        if (V2TIMManager.getInstance().getLoginStatus() == 1) {
            TUIKit.logout(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            });
        }
    }
}
