package cn.bravonix.housemoving.http.environment;

/**
 * 接口环境: the base URLs a NetworkApi can talk to. NetworkApi picks one of them by the
 * developer-mode host status (0/-1: api, 1: image, 2/3: base).
 */
public interface IEnvironment {

    /**
     * 线上接口地址
     */
    String getApiUrl();

    /**
     * 图片/http 地址
     */
    String getImageUrl();

    /**
     * 测试接口地址
     */
    String getBaseUrl();
}
