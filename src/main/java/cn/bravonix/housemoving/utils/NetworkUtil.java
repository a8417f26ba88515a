/*
 * Reports whether the device has a usable network, using the connectivity service obtained from
 * the application singleton.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.bravonix.housemoving.application.ApplicationController;

public class NetworkUtil {


	/**
	 * 判断网络连接是否可用
	 * */
	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) ApplicationController
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the result is false instead of a null dereference.
		if (cm.getActiveNetworkInfo() != null) {

			return cm.getActiveNetworkInfo().isAvailable();
		} else
			return false;
	}

}
