package cn.bravonix.housemoving.network;

/**
 * 常用地址
 */
public class BRURL {

    /**
     * 服务协议
     */
    public static final String serviceAgreementUrl = "http://www.movingco.example/Banjia/serviceAgreement";

    /**
     * 检查更新 (answered by the API host with the newest version)
     */
    public static final String UPDATE_URL = BRURL_BASE.apiHost + "Setting/checkUpdate";
}
