package cn.bravonix.housemoving.network;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;

/**
 * 基础地址
 */
public class BRURL_BASE {

    /**
     * 接口地址 (the one API setting, see BravoNixNetworkApi)
     */
    public static final String apiHost = BravoNixNetworkApi.getApiBaseUrl();

    /**
     * 网页地址
     */
    public static final String webHost = "https://www.movingapp.example";

    /**
     * 统计上报地址 (analytics events go to the API host)
     */
    public static final String analyticsLogUrl = apiHost + "sa?project=default";
}
