/*
 * Keeps the login info in the default MMKV store under the key "user_login_info", with read and
 * saveInfo as the Storage hooks. getSessionId and getToken go through get() and give an empty
 * string when nothing is stored, so ensureLoggedIn treats missing info like an empty session.
 */
package cn.bravonix.housemoving.storage;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;

import com.tencent.mmkv.MMKV;

public class StorageUserLoginInfo extends Storage<UserLoginInfo> {

    public final boolean hasSessionId() {
        return !TextUtils.isEmpty(getSessionId());
    }

    /**
     * Opens the login screen when no session is stored.
     */
    public final boolean ensureLoggedIn(Context context) {
        if (TextUtils.isEmpty(getSessionId())) {
            OneKeyLoginActivity.launch(context);
            // The false result tells the caller, as BalanceActivity.start does, to skip its own
            // navigation.
            return false;
        }
        return true;
    }

    @Override
    UserLoginInfo read() {
        return MMKV.defaultMMKV().decodeParcelable("user_login_info", UserLoginInfo.class);
    }

    @Override
    void saveInfo(UserLoginInfo value) {
        MMKV.defaultMMKV().encode("user_login_info", value);
    }

    public final String getSessionId() {
        UserLoginInfo info = get();
        if (info == null) return "";
        return info.getSession_id();
    }

    public final String getToken() {
        UserLoginInfo info = get();
        if (info == null) return "";
        return info.getToken();
    }
}
