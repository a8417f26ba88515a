/*
 * Declares a Retrofit call that streams a body from a full URL, sending the given value as the
 * Range header.
 */
package cn.bravonix.housemoving.module.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String id, @Url String url);
}
