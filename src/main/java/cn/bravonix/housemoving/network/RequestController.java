/*
 * Adapts one BravoNixService call, cancelOrder, to the OnResponse callback. The shared instance
 * creates the service and composes the call with the activity through RxHelper. It then subscribes
 * a BaseObserver that either re-encodes the data as JSON or passes on an error code and message.
 */
package cn.bravonix.housemoving.network;

import android.app.Activity;
import android.util.Log;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.errorhandler.HttpErrorHandler;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;

import com.google.gson.Gson;

/**
 * 旧版请求入口, kept for screens written against the callback style: each call goes through
 * BravoNixService and reports back on {@link OnResponse}.
 */
public class RequestController {

    private static final String TAG = "RequestController";

    /**
     * Built eagerly when the class loads; the class holds no state, so one instance serves all
     * callers.
     */
    private static final RequestController INSTANCE = new RequestController();

    private RequestController() {
    }

    public static RequestController getInstance() {
        return INSTANCE;
    }

    public interface OnResponse {
        /**
         * @param response the answer's data as JSON ("null" when it has none)
         */
        void onSuccessRespose(String response);

        /**
         * errCode is the server code or an HttpErrorHandler code; msg is the text to show.
         */
        void onErrorResponse(int errCode, String msg);
    }

    /**
     * 取消订单
     *
     * @param tag names the caller in the log
     */
    public void cancelOrder(Activity activity, final OnResponse listener, RequestParams params, final String tag) {
        BravoNixNetworkApi.createService(BravoNixService.class)
                .cancelOrder(params)
                .compose(RxHelper.composeWithActivity(activity))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        if (listener != null) {
                            // The data is re-encoded with a default Gson, so listeners parse it
                            // again into their own type.
                            listener.onSuccessRespose(new Gson().toJson(o));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Log.d(TAG, tag + " cancelOrder failed: " + errorMsg);
                        // Falls back to UNKNOWN when the throwable is not a ResponseThrowable;
                        // BaseObserver itself only ever passes ResponseThrowable.
                        int code = e instanceof HttpErrorHandler.ResponseThrowable
                                ? ((HttpErrorHandler.ResponseThrowable) e).code : HttpErrorHandler.UNKNOWN;
                        // With a null listener the failure is only logged.
                        if (listener != null) {
                            listener.onErrorResponse(code, errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
