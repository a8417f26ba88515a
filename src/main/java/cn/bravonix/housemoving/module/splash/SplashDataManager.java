/*
 * Fetches the splash configuration from the BravoNix service and caches its media on disk,
 * recording local paths in MMKV under the key "splash". loadSplash runs the request off the main
 * thread; a type of 0 selects the image path and any other type the video path. Each path compares
 * the remote file name with the last name saved locally and downloads only when they differ or
 * nothing is saved. On completion the fetched bean, carrying its new local path, replaces the
 * stored record.
 */
package cn.bravonix.housemoving.module.splash;

import android.util.Log;

import androidx.annotation.NonNull;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.utils.FileUtils;

import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.qiniu.android.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SplashDataManager {

    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static SplashDataManager instance=new SplashDataManager();

    public static SplashDataManager getInstance() {
        return instance;
    }

    public void loadSplash() {
        RequestParams params = new RequestParams();
        // The request runs on an IO thread and its callbacks run on a newly created thread rather
        // than the main thread, so onSuccess may start downloads directly.
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getSplashSource(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new BaseObserver<SplashSourceBean>() {
                    @Override
                    public void onSuccess(SplashSourceBean splashSourceBean) {
                        // 0 selects the image list; any other type is treated as video. An image
                        // configuration with no images, or a video configuration with an empty
                        // URL, leaves the cache unchanged.
                        if (splashSourceBean.getType()==0){
                            if (splashSourceBean.getImgs().size()>0){
                                downloadImage(splashSourceBean);
                            }
                        }else{
                            if (!StringUtils.isNullOrEmpty(splashSourceBean.getVideos())){
                                downloadVideo(splashSourceBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Log.d("logTAG","----"+errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }





    private void downloadImage(SplashSourceBean splashSourceBean) {
        // Only the first image is cached.
        String httpImage = splashSourceBean.getImgs().get(0);
        if(StringUtils.isNullOrEmpty(httpImage)){
            return;
        }
        // Takes everything after the last slash, e.g. "/s/a1.jpg" gives "a1.jpg"; a URL with no
        // slash gives the whole string, since lastIndexOf returns -1 and -1 + 1 is 0.
        String fileName = httpImage.substring(httpImage.lastIndexOf("/") + 1, httpImage.length());

        SplashSourceBean localSplashSourceBean = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
        String localImage="";
        if (localSplashSourceBean!=null){
            localImage = localSplashSourceBean.getLocalImage();
        }
        boolean needDownload=false;
        // Only the file name is compared, so a new image at a different URL with the same name is
        // not downloaded again.
        if (StringUtils.isNullOrEmpty(localImage)){
            needDownload=true;
        }else{
            String localFileName = localImage.substring(localImage.lastIndexOf("/") + 1, localImage.length());
            if (!localFileName.equals(fileName)){
                needDownload=true;
            }
        }


        if (needDownload){
            File file = FileUtils.getDownloadDir();
            // Forces a fresh transfer even when okdownload already holds a completed copy of the
            // task, and limits progress callbacks to one every 30 ms.
            DownloadTask task = new DownloadTask.Builder(httpImage, file)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            task.enqueue(new DownloadListener3() {
                @Override
                protected void canceled(@NonNull DownloadTask task) {

                }

                @Override
                protected void completed(@NonNull DownloadTask task) {
                    // The path is built from FileUtils.DOWNLOAD_PATH and the task's file name,
                    // then the whole fetched bean is written back, replacing whatever was stored
                    // under "splash".
                    splashSourceBean.setLocalImage(FileUtils.DOWNLOAD_PATH+task.getFilename());
                    MMKV.defaultMMKV().encode("splash", splashSourceBean);
                }

                @Override
                protected void error(@NonNull DownloadTask task, @NonNull Exception e) {

                }

                @Override
                protected void started(@NonNull DownloadTask task) {

                }

                @Override
                protected void warn(@NonNull DownloadTask task) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long contentLength, long processFromStart) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long processFromStart, long contentLength) {
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            });
        }
    }

    /**
     * Requires both the video and its thumbnail URL; if either is null or empty nothing is
     * downloaded.
     */
    private void downloadVideo(SplashSourceBean splashSourceBean) {
        String httpVideo = splashSourceBean.getVideos();
        String httpThumb = splashSourceBean.getVideoimg();
        if(StringUtils.isNullOrEmpty(httpVideo)||StringUtils.isNullOrEmpty(httpThumb)){
            return;
        }
        String videoName = httpVideo.substring(httpVideo.lastIndexOf("/") + 1, httpVideo.length());
        String thumbName = httpThumb.substring(httpThumb.lastIndexOf("/") + 1, httpThumb.length());

        SplashSourceBean localSplashSourceBean = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
        String localVideo="";
        if (localSplashSourceBean!=null){
            localVideo = localSplashSourceBean.getLocalVideo();
        }
        boolean needDownload=false;
        // The decision looks only at the video name; the thumbnail is fetched whenever the video
        // is.
        if (StringUtils.isNullOrEmpty(localVideo)){
            needDownload=true;
        }else{
            String localVideoName = localVideo.substring(localVideo.lastIndexOf("/") + 1, localVideo.length());
            if (!localVideoName.equals(videoName)){
                needDownload=true;
            }
        }

        if (needDownload){
            File file = FileUtils.getDownloadDir();
            DownloadTask thumbTask = new DownloadTask.Builder(httpThumb, file)
                    .setFilename(thumbName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            DownloadTask videoTask = new DownloadTask.Builder(httpVideo, file)
                    .setFilename(videoName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            // A serial queue runs its tasks one at a time in enqueue order, so the thumbnail
            // finishes before the video starts, and one listener receives both completions.
            DownloadSerialQueue downloadListener=new DownloadSerialQueue(new DownloadListener3() {
                @Override
                protected void canceled(@NonNull DownloadTask task) {

                }

                @Override
                protected void completed(@NonNull DownloadTask task) {
                    // Tasks are told apart by file name through FileUtils.isVideoFile; both
                    // branches save the same bean object, so the video save also keeps the
                    // thumbnail path set earlier.
                    if (FileUtils.isVideoFile(task.getFilename())){
                        splashSourceBean.setLocalVideo(FileUtils.DOWNLOAD_PATH+task.getFilename());
                        MMKV.defaultMMKV().encode("splash", splashSourceBean);
                    }else{
                        splashSourceBean.setLocalThumb(FileUtils.DOWNLOAD_PATH+task.getFilename());
                        MMKV.defaultMMKV().encode("splash", splashSourceBean);
                    }

                }

                @Override
                protected void error(@NonNull DownloadTask task, @NonNull Exception e) {

                }

                @Override
                protected void started(@NonNull DownloadTask task) {

                }

                @Override
                protected void warn(@NonNull DownloadTask task) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long contentLength, long processFromStart) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long processFromStart, long contentLength) {
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            });

            downloadListener.enqueue(thumbTask);
            downloadListener.enqueue(videoTask);

        }
    }

}
