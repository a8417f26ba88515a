/*
 * Wraps the signature string returned for the chat login.
 */
package cn.bravonix.housemoving.module.im.bean;

/**
 * The user signature the IM login needs (Im/userSign).
 */
public class IMSignBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
