package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * 文件上传请求
 *
 */
public class FileUploadRequester<T> extends CustomHttpRequester {
}
