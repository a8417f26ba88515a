/*
 * Adds shared data to every outgoing OkHttp request: an os header, a User-Agent, configured extra
 * headers and header lines, and URL query parameters. For urlencoded POSTs it also appends extra
 * form fields to the existing body. Parameters are collected through the nested Builder, which
 * fills the maps of a single instance and returns that same instance from build. intercept then
 * reads those maps for each request without changing them.
 */
package cn.bravonix.housemoving.http.commoninterceptor;

import android.text.TextUtils;

import cn.bravonix.housemoving.http.BravoNixUserAgent;
import cn.bravonix.housemoving.http.base.INetworkRequiredInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 公共参数拦截器
 */

public class CommonRequestInterceptor implements Interceptor {

    INetworkRequiredInfo requiredInfo;
    /**
     * URL里
     */
    Map<String, String> queryParams = new HashMap<>();
    /**
     * 表单提交
     */
    Map<String, String> formParams = new HashMap<>();
    /**
     * 通用Headers
     */
    Map<String, String> headers = new HashMap<>();
    /**
     * header行,格式为 "name:value"
     */
    List<String> headerLines = new ArrayList<>();


    /**
     * 内部使用!获取RequestBody中参数
     */
    private String bodyToString(final RequestBody requestBody) {
        // Serialises the body into a buffer to recover its text; a null body yields an empty
        // string and a write failure yields the literal "did not work".
        try {
            final RequestBody copy = requestBody;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * 根据Request判断是否是post表单请求
     */
    private boolean isFormPost(Request request) {
        // Only a POST whose body declares subtype x-www-form-urlencoded qualifies; a JSON or
        // multipart body, a missing body, or one without a content type is left alone.
        if (request == null)
            return false;
        if (!TextUtils.equals(request.method(), "POST"))
            return false;
        RequestBody requestBody = request.body();
        if (requestBody == null)
            return false;
        MediaType mediaType = requestBody.contentType();
        if (mediaType == null)
            return false;
        if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded"))
            return false;
        return true;
    }

    /**
     * Adds each pair to the URL builder, sets the resulting URL on requestBuilder and returns the
     * built request, which also carries the headers already set; an empty map returns null.
     */
    private Request addQueryParams(HttpUrl.Builder httpUrl, Request.Builder requestBuilder, Map<String, String> mQueryParams) {
        if (mQueryParams.size() > 0) {
            for (Map.Entry<String, String> entry : mQueryParams.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
            requestBuilder.url(httpUrl.build());
            return requestBuilder.build();
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        //通用统计,处理header
        requestBuilder.addHeader("os", "android");

        BravoNixUserAgent userAgent = BravoNixUserAgent.getInstance();
        requestBuilder.header("User-Agent", userAgent.getUserAgent(""));

        // The header builder starts from a snapshot that already holds os and User-Agent, so
        // replacing the builder's headers with it keeps both.
        Headers.Builder mHeadBilder = requestBuilder.build().headers().newBuilder();
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                mHeadBilder.add(entry.getKey(), entry.getValue());
            }
            requestBuilder.headers(mHeadBilder.build());
        }

        // 处理Headerline
        if (headerLines.size() > 0) {
            for (String line : headerLines) {
                // Lines go into the same builder as the map headers, so both sets end up on the
                // request; the Builder has already rejected any line without a colon.
                mHeadBilder.add(line);
            }
            requestBuilder.headers(mHeadBilder.build());
        }
        // 处理url中的参数
        if (queryParams.size() > 0) {
            // The reassigned request carries the new URL and is what isFormPost checks below; the
            // URL change reaches the final request through requestBuilder.
            originalRequest = addQueryParams(originalRequest.url().newBuilder(),
                    requestBuilder, queryParams);
        }
        // 处理表单参数
        if (formParams.size() > 0) {
            if (isFormPost(originalRequest)) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();


                FormBody formBody;

                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    bodyBuilder.add(entry.getKey(), entry.getValue());
                }

                formBody = bodyBuilder.build();


                String bodyStr = bodyToString(originalRequest.body());

                // The common fields are appended after the caller's own: a body "a=1" with common
                // field b=2 becomes "a=1&b=2", and an empty original body gets no leading "&".
                bodyStr += (bodyStr.length() > 0 ? "&" : "") + bodyToString(formBody);
                // The body is rebuilt with an explicit UTF-8 urlencoded type and replaces the
                // original body through post.
                RequestBody body = RequestBody.create(MediaType.parse
                        ("application/x-www-form-urlencoded;charset=UTF-8"), bodyStr);
                requestBuilder.post(body);
            }
        }
        return chain.proceed(requestBuilder.build());
    }

    public static class Builder {
        /**
         * Every setter mutates this one interceptor, so using the Builder after build still
         * changes the instance that build returned.
         */
        CommonRequestInterceptor interceptor = new CommonRequestInterceptor();

        public Builder addHeaderLine(String headerLine) {
            // Only the presence of a colon is checked here; the line itself is parsed later, when
            // Headers.Builder.add(String) applies it on each request.
            int index = headerLine.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + headerLine);
            }

            interceptor.headerLines.add(headerLine);
            return this;
        }

        public Builder addHeaderLines(List<String> headerLineList) {
            for (String headerLine : headerLineList) {
                int index = headerLine.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + headerLine);
                }
                interceptor.headerLines.add(headerLine);
            }
            return this;
        }

        public Builder addHeader(String headerKey, String headerValue) {

            // Map entries replace earlier values for the same key, unlike header lines, which are
            // kept in order with any duplicates.
            interceptor.headers.put(headerKey, headerValue);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {

            interceptor.headers.putAll(headers);
            return this;
        }

        public Builder setRequiredInfo(INetworkRequiredInfo requiredInfo) {
            interceptor.requiredInfo = requiredInfo;
            return this;
        }

        public Builder addFormParam(String key, String val) {
            interceptor.formParams.put(key, val);
            return this;
        }

        public Builder addFormParams(Map<String, String> formParams) {
            interceptor.formParams.putAll(formParams);
            return this;
        }

        public Builder addQueryParam(String key, String val) {
            interceptor.queryParams.put(key, val);
            return this;
        }

        public Builder addQueryParamsMap(Map<String, String> queryParamsMap) {
            interceptor.queryParams.putAll(queryParamsMap);
            return this;
        }

        public CommonRequestInterceptor build() {
            return interceptor;
        }
    }

}
