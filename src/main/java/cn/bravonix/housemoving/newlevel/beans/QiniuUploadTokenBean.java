package cn.bravonix.housemoving.newlevel.beans;

/**
 * Upload token for the image storage, valid for uploads of one order.
 */
public class QiniuUploadTokenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
