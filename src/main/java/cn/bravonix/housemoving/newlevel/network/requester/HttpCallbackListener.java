package cn.bravonix.housemoving.newlevel.network.requester;

import android.os.Bundle;

public interface HttpCallbackListener<T> {
	/**
	 * @param controlParam 条件
	 * @param url 请求接口
	 * @param response 返回的数据
	 */
	void onResponse(Bundle controlParam, String url, T response);
	/**
	 * httpStatusCode may hold a business code; HttpCallbackCodeFilter passes response.getCode()
	 * here with null tips and exception.
	 */
	void onError(Bundle controlParam, String url, int httpStatusCode, String errorMsg, String errorMsgTips, Exception exception);
	void onComplete(Bundle controlParam, String url, boolean successFlag);
}
