package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * 文件上传的时候上调
 */
public interface FileUploadHttpCallbackListener<T> extends HttpCallbackListener {

    /**
     * 子类应当实现该方法来监听上传进度
     *
     * @param progress 当前已经上传的数据大小，单位为byte
     * @param total    总共需要上传的数据大小
     */
    void onProgress(long progress, long total);


}
