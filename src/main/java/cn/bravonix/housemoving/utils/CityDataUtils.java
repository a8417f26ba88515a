/*
 * Compares city names after CommonUtils.normalizeCityName; an empty or null name on either side
 * makes isSameCity false before any normalizing.
 */
package cn.bravonix.housemoving.utils;

import android.content.Context;
import android.text.TextUtils;

public class CityDataUtils {

    public static boolean isSameCity(Context context, String cityName, String startCity) {
        return !(TextUtils.isEmpty(cityName) || TextUtils.isEmpty(startCity)) && CommonUtils.normalizeCityName(cityName).equals(CommonUtils.normalizeCityName(startCity));
    }

    public static int getCityCode(String cityName) {
        int cityCode = 120;
        return cityCode;
    }
}
