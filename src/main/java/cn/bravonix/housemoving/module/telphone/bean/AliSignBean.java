/*
 * Holds the sign string the server returns for Alipay authorization; OneKeyLoginActivity passes it
 * to AuthTask.authV2.
 */
package cn.bravonix.housemoving.module.telphone.bean;

/**
 * <p>类描述：一键登录支付宝签名返回
 */
public class AliSignBean {
    private String authstr;

    public String getAuthstr() {
        return authstr;
    }

    public void setAuthstr(String authstr) {
        this.authstr = authstr;
    }

    @Override
    public String toString() {
        return "AliSignBean{" +
                "authstr='" + authstr + '\'' +
                '}';
    }
}
