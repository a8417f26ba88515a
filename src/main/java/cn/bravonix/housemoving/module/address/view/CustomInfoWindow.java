/*
 * Supplies AMap with an info window inflated from view_infowindow that shows the tapped marker's
 * snippet. getInfoWindow first copies the snippet into a field and then builds a fresh view from
 * it, and getInfoContents supplies no view.
 */
package cn.bravonix.housemoving.module.address.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class CustomInfoWindow implements AMap.InfoWindowAdapter {
	private Context context;// 上下文
	private String snippet;// 圖層内容

	TextView infoText;
	public CustomInfoWindow() {

		// Uses the application context, so ApplicationController must be set up before this
		// adapter is created.
		context = ApplicationController.getInstance().getBaseContext();

	}

	/**
	 * получаем содержимое маркера чтобы потом в его инфовиндоу запихнуть
	 */
	private void saveSnippet(Marker marker) {
		snippet = marker.getSnippet();
	}

	/**
	 * дополнительное содержимое инфовиндоу
	 */
	private View buildInfoWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_infowindow, null);
		infoText = (TextView) view.findViewById(R.id.marker_info);
		infoText.setText(snippet);
		return view;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Must come first, since buildInfoWindow reads the snippet field this sets.
		saveSnippet(marker);
		return buildInfoWindow();
	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

}
