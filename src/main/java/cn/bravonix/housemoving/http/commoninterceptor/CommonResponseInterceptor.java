/*
 * Passes each request to the next interceptor unchanged and returns that interceptor's response as
 * is.
 */
package cn.bravonix.housemoving.http.commoninterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonResponseInterceptor implements Interceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        System.currentTimeMillis();
        return chain.proceed(chain.request());
    }
}
