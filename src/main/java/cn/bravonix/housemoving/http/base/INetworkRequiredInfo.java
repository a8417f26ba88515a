package cn.bravonix.housemoving.http.base;

import android.app.Application;

/**
 * App对应的基本信息
 */

public interface INetworkRequiredInfo {

    /**
     * 返回当前请求的AppKey
     *
     * @return String
     */
    String getAppKey();


    /**
     * 是否是log状态,可以将响应信息暴露出来
     *
     * @return boolean
     */
    boolean isLoggingEnabled();


    /**
     * baseUrl
     *
     * @return String
     */
    String getBaseUrl();

    /**
     * 获取当前app的Application
     *
     * @return Application
     */
    Application getApplication();
}
