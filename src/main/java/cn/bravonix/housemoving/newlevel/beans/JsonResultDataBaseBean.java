package cn.bravonix.housemoving.newlevel.beans;

/**
 * Legacy envelope that also carries a payload.
 */
public class JsonResultDataBaseBean<T> extends JsonResultBaseBean {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
