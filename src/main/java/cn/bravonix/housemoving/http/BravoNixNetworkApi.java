/*
 * Singleton NetworkApi whose three environment URLs all return getApiBaseUrl, so the host status
 * NetworkApi chooses by gives the same address. createService builds a Retrofit service from the
 * shared instance. init calls NetworkApi.reset so the next request builds its client again.
 */
package cn.bravonix.housemoving.http;

import cn.bravonix.housemoving.http.base.NetworkApi;

import io.reactivex.functions.Function;

import okhttp3.Interceptor;

/**
 * The app's NetworkApi: one shared instance whose Retrofit services talk to the API host.
 * <p>
 * The host comes from one setting, the system property {@link #API_URL_PROPERTY}; without it the
 * local backend on 127.0.0.1 is used. All three IEnvironment URLs are that one setting.
 */
public class BravoNixNetworkApi extends NetworkApi {

    /**
     * System property holding the API base URL.
     */
    public static final String API_URL_PROPERTY = "housemoving.api.url";

    private static final String DEFAULT_API_URL = "http://127.0.0.1:18091/";

    private static volatile BravoNixNetworkApi sInstance;

    private BravoNixNetworkApi() {
        super();
    }

    public static BravoNixNetworkApi getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first read see only a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (sInstance == null) {
            synchronized (BravoNixNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new BravoNixNetworkApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * 创建接口服务, e.g. createService(BravoNixService.class).
     */
    public static <T> T createService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    /**
     * The API base URL setting, always ending with "/".
     */
    public static String getApiBaseUrl() {
        // The property is read on every call. A blank value falls back to the default, and a value
        // with spaces around it and no trailing slash is trimmed and gets one '/' added.
        String url = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
        if (url == null || url.trim().length() == 0) {
            url = DEFAULT_API_URL;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Prepares the shared instance: drops any cached client and services so the next request is
     * built with the common params as they are now (e.g. before and after privacy consent).
     */
    public void init() {
        reset();
    }

    @Override
    protected <T> Function<T, T> getTransformer() {
        // Responses are passed on unchanged; BaseObserver reads the envelope's code.
        return new Function<T, T>() {
            @Override
            public T apply(T t) {
                return t;
            }
        };
    }

    @Override
    protected Interceptor getInterceptor() {
        // Headers and common params are added by NetworkApi's own interceptors.
        return null;
    }

    @Override
    public String getApiUrl() {
        return getApiBaseUrl();
    }

    @Override
    public String getImageUrl() {
        return getApiBaseUrl();
    }

    @Override
    public String getBaseUrl() {
        return getApiBaseUrl();
    }
}
