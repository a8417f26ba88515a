package com.calvinex;

import org.garrotra.framework.updatepluginlib.model.Update;

/**
 * 更新接口返回的版本信息 (data of BRURL.UPDATE_URL), copied into Update by
 * ForUpdateConfig.parseUpdateInfo.
 */
public class UpdateInfo extends Update {

    /**
     * 升级类型：1=普通，2=强制
     */
    public int type;
    /**
     * 版本号
     */
    public int versionCode;
    /**
     * 版本名
     */
    public String versionName;
    /**
     * 安装包地址
     */
    public String url;
    /**
     * 升级日志
     */
    public String updateMsg;
}
