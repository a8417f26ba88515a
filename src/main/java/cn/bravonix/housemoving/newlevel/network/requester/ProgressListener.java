/*
 * One-method callback for upload progress, reported as progress against total.
 */
package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * 上传文件时上调
 */
public interface ProgressListener {

    void onProgress(long progress, long total);
}
