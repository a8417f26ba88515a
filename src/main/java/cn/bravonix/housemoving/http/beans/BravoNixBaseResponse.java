/*
 * Base shape of a response: Gson fills showapiResCode from JSON "code" and showapiResError from
 * "error".
 */
package cn.bravonix.housemoving.http.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 通用返回
 */

public class BravoNixBaseResponse {
    @SerializedName("code")
    @Expose
    public Integer showapiResCode;
    @SerializedName("error")
    @Expose
    public String showapiResError;

}
