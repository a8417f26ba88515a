package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Posted when the login state changes: isLogin is true after a login and false after a logout.
 */
public class GetUserInfo {

    public boolean isLogin;

    public GetUserInfo(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
