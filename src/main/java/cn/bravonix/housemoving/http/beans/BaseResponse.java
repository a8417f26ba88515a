/*
 * Generic Gson model of the envelope, where T is the payload type the service declares. isSuccess
 * compares the code only with CODE_SUCCESS, so 300 and every other code count as failures.
 */
package cn.bravonix.housemoving.http.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 通用返回: the envelope of every BravoNixService answer.
 * code 0 means success; msg (older answers name it "error") explains any other code; data is the
 * payload and st the server time in epoch seconds.
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 0;
    /**
     * 登录过期
     */
    public static final int CODE_LOGIN_EXPIRED = 300;

    /**
     * Starts at -1 so an answer without a code field is never taken as success.
     */
    @SerializedName("code")
    private int code = -1;

    @SerializedName(value = "msg", alternate = {"error"})
    private String msg;

    @SerializedName("data")
    private T data;

    @SerializedName("st")
    private long st;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public long getSt() {
        return st;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
