/*
 * Produces the device values sent with requests: a cached, URL-encoded id from RSANative, and a
 * sign that is built fresh on each call.
 */
package com.torvenor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URLEncoder;

public class RsaMain {
    private static String deviceIdCache="";
    public static String getEncodedDeviceId(Context ctx){
        // Lookup order is memory, then the Configuration preferences, then RSANative. The value is
        // URL-encoded before it is saved, so later calls return it already encoded. An empty
        // result is recomputed on every call.
        if (TextUtils.isEmpty(deviceIdCache)){
            SharedPreferences sp=ctx.getSharedPreferences("Configuration",0);
            deviceIdCache=sp.getString("deviceId","");
            if(!TextUtils.isEmpty(deviceIdCache))
                return deviceIdCache;
            RSANative rsaN=new RSANative();
            deviceIdCache=rsaN.encrypt(rsaN.getDeviceId(ctx));
            deviceIdCache= URLEncoder.encode(deviceIdCache);
            sp.edit().putString("deviceId",deviceIdCache).apply();
        }
        return deviceIdCache;
    }

    /**
     * Sign of a request (the update check): the device id and the current time in seconds, joined
     * by "_" and encrypted by RSANative, so each request carries a fresh value. It is not
     * URL-encoded; the caller encodes it.
     */
    public static String getSign(Context ctx){
        RSANative rsaN=new RSANative();
        return rsaN.encrypt(rsaN.getDeviceId(ctx)+"_"+System.currentTimeMillis()/1000);
    }
}
