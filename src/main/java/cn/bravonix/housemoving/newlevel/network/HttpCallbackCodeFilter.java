/*
 * Sits between a request and its HttpCallbackListener and decides success by the body's code. A
 * code of 0 passes the answer on, saves the offset between device and server clocks and completes
 * with true. Any other code is reported as an error, completes with false and is then handed to
 * CodeUtils, which logs out on 300. Stream errors and completions bypass the code check and are
 * forwarded unchanged.
 */
package cn.bravonix.housemoving.newlevel.network;

import android.content.Context;
import android.os.Bundle;

import cn.bravonix.housemoving.newlevel.beans.JsonResultBaseBean;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class HttpCallbackCodeFilter<T extends JsonResultBaseBean> implements HttpCallbackListener<T> {

    private HttpCallbackListener<T> listener;
    private Context context;

    public HttpCallbackCodeFilter(Context context, HttpCallbackListener<T> listener) {
        this.listener = listener;
        this.context=context;
    }
    /**
     * 增加一个解析通用bean
     */
    private JsonResultBaseBean parseJsonResult(String response) {

        // Null or empty text gives null; anything else is parsed by Gson as a plain
        // JsonResultBaseBean, so subclass fields are not filled.
        if (response!=null&&!"".equals(response)){
            Type founderSetType = new TypeToken<JsonResultBaseBean>() {
            }.getType();
           return new Gson().fromJson(response, founderSetType);
        }else{
            return null;
        }

    }

    @Override
    public void onResponse(Bundle controlParam, String url, T response) {
        // response must be non-null, since its code is read straight away.
        if (isSuccessCode(response.getCode())) {
            //校准时间
            long st = response.getSt();
            // A server time of 10000 or less, such as a missing 0, counts as absent and leaves the
            // stored offset alone.
            if (st > 10000) {
                long nowSt = System.currentTimeMillis() / 1000;
                // Offset in seconds, device minus server: a device time of 20,100 against a server
                // time of 20,000 stores "100", and a device clock behind the server stores a
                // negative value.
                long diference = nowSt - st;
                ConfigUtils.getInstance(context).putValue(ConfigEnum.DIFERENCETIME, "" + diference);
            }
            listener.onResponse(controlParam, url, response);
            listener.onComplete(controlParam, url, true);
        } else {
            listener.onError(controlParam, url, response.getCode(), response.getMsg(), null, null);
            listener.onComplete(controlParam, url, false);
            // Runs after the listener has seen the error and the completion, so a 300 logs out
            // only once the caller has been told.
            new CodeUtils(context).handleLoginExpired(response.getCode(), response.getMsg());
        }
    }

    private boolean isSuccessCode(int code) {
        //请求成功 其他的为错误码
        return code == 0;
    }

    /**
     * This filter's own onError and onComplete pass network and HTTP failures on to the wrapped listener.
     */
    @Override
    public void onError(Bundle controlParam, String url, int httpStatusCode, String errorMsg, String errorMsgTips, Exception exception) {
        listener.onError(controlParam, url, httpStatusCode, errorMsg, errorMsgTips, exception);
    }

    @Override
    public void onComplete(Bundle controlParam, String url, boolean successFlag) {
        listener.onComplete(controlParam, url, successFlag);
    }

}
