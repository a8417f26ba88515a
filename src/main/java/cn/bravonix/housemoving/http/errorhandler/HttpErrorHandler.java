/*
 * An RxJava function that replaces any error with a ResponseThrowable and emits it again as an
 * error Observable. handleException does the mapping and can also be called directly. Codes from
 * 1000 up belong to this class, while HTTP errors keep their status code.
 */
package cn.bravonix.housemoving.http.errorhandler;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一处理网络异常: turns whatever Retrofit/OkHttp/Gson threw into a {@link ResponseThrowable}
 * with a code and a message that can be shown to the user.
 */
public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议错误
     */
    public static final int HTTP_ERROR = 1003;
    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;
    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;

    @Override
    public Observable<T> apply(Throwable throwable) {
        return Observable.error(handleException(throwable));
    }

    public static ResponseThrowable handleException(Throwable e) {
        // An error that was already mapped passes through unchanged, so handling it twice does not
        // wrap it again.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The status code itself becomes the code: a 404 gives code 404 and a message ending
            // in (404).
            return new ResponseThrowable(e, httpException.code(), "网络错误(" + httpException.code() + ")");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        }
        // Order matters: timeouts, connect and host failures, and SSL errors are all IOExceptions,
        // so they are checked before the general IOException case.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络异常，请稍后重试");
        }
        // Anything else, including runtime exceptions, ends as UNKNOWN.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * An error with a code and a user-facing message.
     */
    public static class ResponseThrowable extends Exception {
        public final int code;

        /**
         * The message is the user-facing text, and the original error stays available as the
         * cause.
         */
        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
        }
    }
}
