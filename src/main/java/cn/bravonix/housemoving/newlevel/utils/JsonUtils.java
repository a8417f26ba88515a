/*
 * Serialises objects to JSON strings through one shared Gson instance.
 */
package cn.bravonix.housemoving.newlevel.utils;

import com.google.gson.Gson;

/**
 * JSON helpers for request parameters that carry objects.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
