/*
 * Serves as the base for API service holders. Each instance picks a base URL at construction,
 * lazily builds one OkHttpClient with a fixed interceptor chain, and hands out Retrofit objects
 * that use the custom Gson converter and the RxJava call adapter with the subclass transformer.
 * Retrofits are cached in a static map shared by all subclasses, so the same URL and service reuse
 * one instance. setRequiredInfo must be called before the first client is built, because logging
 * is decided only then.
 */
package cn.bravonix.housemoving.http.base;

import cn.bravonix.housemoving.http.commoninterceptor.CommonRequestInterceptor;
import cn.bravonix.housemoving.http.commoninterceptor.CommonResponseInterceptor;
import cn.bravonix.housemoving.http.environment.IEnvironment;
import cn.bravonix.housemoving.http.gson.BravoNixGsonConverterFactory;
import cn.bravonix.housemoving.mode.DeveloperMode;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageDeveloperMode;

import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * OkHttp Retrofit 网络请求的基础类  缓存Api
 */

public abstract class NetworkApi implements IEnvironment {

    private static INetworkRequiredInfo requiredInfo;
    /**
     * The map is static and shared across instances; each key is the base URL followed by the
     * service class name, so one service under two base URLs gets two entries.
     */
    private static HashMap<String, Retrofit> retrofitCache = new HashMap<>();//retrofit缓存
    private static boolean enabled = true;

    private OkHttpClient okHttpClient;

    private String baseUrl;

    public NetworkApi() {
        baseUrl = getApiUrl();

        DeveloperMode developerMode = new StorageDeveloperMode().get();
        if (developerMode != null) {
            // hostStatus 0 keeps the API URL, 1 switches to the image URL, and 2 and 3 both use
            // getBaseUrl; -1 or any other value leaves the API URL set above.
            switch (developerMode.hostStatus) {
                case 0:
                    baseUrl = getApiUrl();
                    break;
                case 1:
                    baseUrl = getImageUrl();
                    break;
                case 2:
                    baseUrl = getBaseUrl();
                    break;
                case 3:
                    baseUrl = getBaseUrl();
                    break;
                case -1:
                    // 线上
                    break;

            }
        }
    }

    abstract protected <T> Function<T, T> getTransformer();

    /**
     * Interceptor用来进行 okHttpClient的拦截 给予子类实现
     *
     * @return 拦截器 Interceptor
     */
    abstract protected Interceptor getInterceptor();

    /**
     * 对OkHttpClient 进行创建
     *
     * @return okHttpClient
     */
    private OkHttpClient buildClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The subclass interceptor is added first so it runs before the common-parameter
            // interceptor, whose form fields are copied from RequestParams once, when this client
            // is built.
            if (getInterceptor() != null) {
                // 子类的拦截器
                builder.addInterceptor(getInterceptor());
            }
            // 公共参数拦截器
            builder.addInterceptor(
                    new CommonRequestInterceptor.Builder()
                            .addFormParams(RequestParams.getCommonParams())
                            .build()
            );
            builder.addInterceptor(new CommonResponseInterceptor());
            // Logging is added last so it records each request after the common headers and form
            // fields are applied; requiredInfo is read only here, at first build.
            if (requiredInfo != null && requiredInfo.isLoggingEnabled()) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(interceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * 设置所需要的基本信息
     *
     * @param requiredInfo requiredInfo
     */
    public static void setRequiredInfo(INetworkRequiredInfo requiredInfo) {
        NetworkApi.requiredInfo = requiredInfo;
    }

    /**
     * 创建Retrofit
     *
     * @param cls cls:service.class
     * @return Retrofit
     */
    protected Retrofit getRetrofit(Class cls) {

        // 根据不同的baseUrl缓存不同的Retrofit
        if (retrofitCache.get(baseUrl + cls.getName()) != null) {
            return retrofitCache.get(baseUrl + cls.getName());
        }

        Retrofit.Builder builder = new Retrofit.Builder();

        builder.baseUrl(baseUrl);
        builder.client(buildClient());
        //使用自定义的 GsonConverterFactory
        builder.addConverterFactory(BravoNixGsonConverterFactory.createDefault());
        // 使用RxJava2的 CallAdapterFactory
        builder.addCallAdapterFactory(BravoNixRxJava2CallAdapterFactory.create(getTransformer()));
        Retrofit retrofit = builder.build();
        // 缓存当前的Retrofit
        retrofitCache.put(baseUrl + cls.getName(), retrofit);
        return retrofit;
    }


    // 清理Retrofit的缓存
    public void reset() {
        // Clears the cache for every instance but drops only this instance's client; the next
        // getRetrofit call rebuilds both, picking up current common parameters and logging
        // settings.
        retrofitCache.clear();
        okHttpClient = null;
    }
}
