/*
 * Holds one offered version as plain mutable data. A parser fills it through the setters h, k, l,
 * m and n, and readers get the same values back through b to f. Nothing is checked, so unset
 * strings stay null, the code stays 0 and forced stays false.
 */
package org.garrotra.framework.updatepluginlib.model;

/**
 * 新版本信息
 */
public class Update {

    private String updateContent;
    private String updateUrl;
    /**
     * Stays 0 until m is called.
     */
    private int versionCode;
    private String versionName;
    private boolean forced;

    /**
     * 更新说明
     */
    public String b() {
        return updateContent;
    }

    /**
     * 安装包地址
     */
    public String c() {
        return updateUrl;
    }

    /**
     * 版本号
     */
    public int d() {
        return versionCode;
    }

    /**
     * 版本名
     */
    public String e() {
        return versionName;
    }

    /**
     * 是否强制更新
     */
    public boolean f() {
        return forced;
    }

    public void h(boolean forced) {
        this.forced = forced;
    }

    public void k(String updateContent) {
        this.updateContent = updateContent;
    }

    public void l(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void m(int versionCode) {
        this.versionCode = versionCode;
    }

    public void n(String versionName) {
        this.versionName = versionName;
    }
}
