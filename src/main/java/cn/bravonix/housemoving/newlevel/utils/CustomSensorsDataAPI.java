/*
 * Sends analytics events through the Sensors Analytics SDK. Each method builds a fresh JSONObject
 * of properties and passes it to SensorsDataAPI.sharedInstance(), either as a tracked event or as
 * properties stored on a view. The object keeps no state, and a JSONException is printed so the
 * event is dropped rather than thrown to the caller.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomSensorsDataAPI {

    /**
     * volatile makes the double-checked locking below publish a fully constructed instance to
     * other threads.
     */
    private volatile static CustomSensorsDataAPI instance;

    public static CustomSensorsDataAPI getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (CustomSensorsDataAPI.class) {
                if (instance == null) {
                    instance = new CustomSensorsDataAPI();
                }
            }
        }
        return instance;
    }

    /**
     * Both values go under fixed snake_case keys in a "RegisterDevice" event, and a null value
     * leaves that key out.
     */
    public void reportRegisterDevice(String aliDeviceId, String aliRegisterError) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ali_device_id", aliDeviceId);
            properties.put("ali_register_error", aliRegisterError);
            SensorsDataAPI.sharedInstance().track("RegisterDevice", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The float is widened to double by JSONObject.put, which throws JSONException for NaN or
     * infinite values, so such a distance drops the whole event.
     */
    public void reportCalcDist(String moveOutPoint, String moveInPoilt, float moveDist) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("move_out_point", moveOutPoint);
            properties.put("move_in_point", moveInPoilt);
            properties.put("move_dist", moveDist);
            SensorsDataAPI.sharedInstance().track("CalcDist", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the fixed-name events, the event name comes from the caller, and the keys here use
     * camelCase.
     */
    public void trackOrderDetail(String trackName, int orderType, int cartype, String floordetail) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("orderType", orderType);
            properties.put("carType", cartype);
            properties.put("floordetail", floordetail);
            SensorsDataAPI.sharedInstance().track(trackName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackOrder(String trackName, int orderType, int cartype) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("orderType", orderType);
            properties.put("carType", cartype);
            SensorsDataAPI.sharedInstance().track(trackName, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the "ID" property on the view itself rather than tracking an event now.
     */
    public void setViewId(View target, String viewId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ID", viewId);
            SensorsDataAPI.sharedInstance().setViewProperties(target, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
