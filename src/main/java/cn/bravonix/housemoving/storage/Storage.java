package cn.bravonix.housemoving.storage;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

/**
 * One value kept on the device, in the default MMKV store. get() and set(T) are the public API;
 * each subclass says how its value is read and saved (read/saveInfo), most of them as Gson JSON
 * under their own key through readJson/saveJson.
 */
public abstract class Storage<T> {

    private static final Gson GSON = new Gson();

    /**
     * The stored value, or the subclass's default when nothing is stored.
     */
    public T get() {
        return read();
    }

    /**
     * Stores the value; null clears it.
     */
    public void set(T value) {
        saveInfo(value);
    }

    abstract T read();

    abstract void saveInfo(T value);

    static MMKV store() {
        return MMKV.defaultMMKV();
    }

    /**
     * @return the value stored as JSON under key, or null when none is stored or it cannot be read
     */
    static <V> V readJson(String key, Type type) {
        String json = store().decodeString(key);
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores value as JSON under key; null stores an empty string, which reads back as null.
     */
    static void saveJson(String key, Object value) {
        store().encode(key, value == null ? "" : GSON.toJson(value));
    }
}
