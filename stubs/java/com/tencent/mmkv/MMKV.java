/*
 * Stand-in for MMKV (com.tencent.mmkv), which is served but needs its native library, which does not
 * load on the JVM host (Robolectric). It keeps the members the app calls and does the same job: a
 * key-value store persisted to a file under "<filesDir>/mmkv" (one JSON file per store, here only the
 * default one). Parcelables are stored as the Base64 of their Parcel bytes.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each stored value begins with a one-letter type tag, so reading a key as a type other than the
 * one it was written with gives the default. MMKV itself stores no type with a value.
 */
public class MMKV {

    private static final String DEFAULT_ID = "default";

    // Type tags written before each stored value.
    private static final char T_BOOL = 'b';
    private static final char T_INT = 'i';
    private static final char T_LONG = 'l';
    private static final char T_FLOAT = 'f';
    private static final char T_DOUBLE = 'd';
    private static final char T_STRING = 's';
    private static final char T_SET = 'S';
    private static final char T_PARCEL = 'p';

    private static String rootDir;
    private static MMKV defaultInstance;

    private File file;
    private final Map<String, String> values = new LinkedHashMap<>();

    private MMKV(File file) {
        open(file);
    }

    private synchronized void open(File file) {
        this.file = file;
        values.clear();
        load();
    }

    /**
     * Sets the root directory to "<filesDir>/mmkv" and returns it. Calling it again with the same
     * files dir keeps the loaded store; a different files dir (another app instance on the same
     * host) reopens the default store there, also for references kept from before, so stores never
     * leak between app instances.
     */
    public static synchronized String initialize(Context context) {
        String dir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        new File(dir).mkdirs();
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            if (defaultInstance != null) {
                defaultInstance.open(new File(rootDir, DEFAULT_ID));
            }
        }
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            // The store lives in a JSON file named default under the mmkv folder. Files that MMKV
            // itself wrote there, whose default store is mmkv.default, are neither read nor
            // overwritten.
            defaultInstance = new MMKV(new File(rootDir, DEFAULT_ID));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return put(key, T_BOOL, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, T_INT, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, T_LONG, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, T_FLOAT, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, T_DOUBLE, String.valueOf(value));
    }

    public boolean encode(String key, String value) {
        return put(key, T_STRING, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, T_SET, value == null ? null : new JSONArray(value).toString());
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, T_PARCEL, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, T_PARCEL, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Writes the string like encode; kept under the SharedPreferences.Editor name the caller uses.
     */
    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String raw = get(key, T_BOOL);
        return raw == null ? defaultValue : Boolean.parseBoolean(raw);
    }

    public int decodeInt(String key, int defaultValue) {
        String raw = get(key, T_INT);
        try {
            return raw == null ? defaultValue : Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String raw = get(key, T_LONG);
        try {
            return raw == null ? defaultValue : Long.parseLong(raw);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        String raw = get(key, T_FLOAT);
        try {
            return raw == null ? defaultValue : Float.parseFloat(raw);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        String raw = get(key, T_DOUBLE);
        try {
            return raw == null ? defaultValue : Double.parseDouble(raw);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String raw = get(key, T_STRING);
        return raw == null ? defaultValue : raw;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String raw = get(key, T_SET);
        if (raw == null) {
            return defaultValue;
        }
        try {
            JSONArray array = new JSONArray(raw);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) {
                set.add(array.getString(i));
            }
            return set;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    /**
     * Rebuilds the value through the class's public static CREATOR, as Parcelable classes declare
     * it. A missing key, a missing CREATOR or unreadable bytes give defaultValue.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String raw = get(key, T_PARCEL);
        if (raw == null || tClass == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(raw, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            T value = creator.createFromParcel(parcel);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    private synchronized String get(String key, char type) {
        String stored = values.get(key);
        if (stored == null || stored.isEmpty() || stored.charAt(0) != type) {
            return null;
        }
        return stored.substring(1);
    }

    /**
     * A null value removes the key. Every change is written to the file at once.
     */
    private synchronized boolean put(String key, char type, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, type + value);
        }
        return save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        } catch (IOException | JSONException e) {
            // An unreadable file starts an empty store, as a fresh install would.
            values.clear();
        }
    }

    /**
     * Every change rewrites the whole file through a temporary file, an fsync and a rename, where
     * MMKV appends to a memory-mapped file.
     */
    private boolean save() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            out.getFD().sync();
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
