package cn.bravonix.housemoving.newlevel.beans;

/**
 * Envelope of the legacy requests: result code (0 = success), message and the server time in
 * seconds (st).
 */
public class JsonResultBaseBean {

    private int code;
    private String msg;
    private long st;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getSt() {
        return st;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSt(long st) {
        this.st = st;
    }
}
