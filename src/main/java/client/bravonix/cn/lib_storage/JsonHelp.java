/*
 * Holds one Gson instance and the target class, which is needed because T is erased at runtime, so
 * callers can parse text into T and get null instead of an exception.
 */
package client.bravonix.cn.lib_storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads one item of type T from JSON text.
 */
public class JsonHelp<T> {

    private final Class<T> clazz;
    private final Gson gson = new Gson();

    public JsonHelp(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * @return the item, or null when the text is empty or not JSON of T
     */
    public T getItem(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only JsonParseException is caught, and it covers Gson's syntax errors; the error is
        // logged and turned into null.
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
