/*
 * Adds the upload-progress callback to HttpCallbackCodeFilter so the filter can stand where a
 * FileUploadHttpCallbackListener is expected; it uses raw types, and progress reports are dropped
 * rather than passed on.
 */
package cn.bravonix.housemoving.newlevel.network;

import android.content.Context;

import cn.bravonix.housemoving.newlevel.network.requester.FileUploadHttpCallbackListener;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;

public class FileUploadHttpCallbackCodeFilter<T> extends HttpCallbackCodeFilter implements FileUploadHttpCallbackListener {
    public FileUploadHttpCallbackCodeFilter(Context context, HttpCallbackListener listener){
        super(context, listener);
    }

    @Override
    public void onProgress(long progress, long total) {

    }
}
