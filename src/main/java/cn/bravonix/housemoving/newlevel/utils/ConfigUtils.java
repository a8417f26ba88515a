/*
 * Wraps the default MMKV store so that settings are read and written by ConfigEnum key. The typed
 * getters return false, 0 or "" when the key is empty or nothing is stored. putValue chooses how
 * to encode by the value's runtime type. Parcelable values go through putParcelable and
 * getParcelable. getInstance hands out one instance, created lazily, and records the application
 * context on its first call. The constructor only calls MMKV.defaultMMKV, so MMKV must be
 * initialized before the first instance is made.
 */
package cn.bravonix.housemoving.newlevel.utils;

import android.content.Context;
import android.os.Parcelable;

import com.qiniu.android.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import java.util.Set;

public class ConfigUtils {

  private MMKV mmkv;

  private static Context appContext;

  public static final ConfigUtils getInstance(Context context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
    // The holder class is initialized on first access, so the JVM creates INSTANCE once and only
    // when it is first requested.
    return ConfigUtils.SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {
    private static final ConfigUtils INSTANCE = new ConfigUtils();
  }

  public ConfigUtils() {
    mmkv = MMKV.defaultMMKV();
  }

  /**
   * 插入数据
   */
  public <T> void putValue(ConfigEnum enumType, T value) {
    String key = enumType.getKey();
    // Encoding goes ahead whenever the key is non-empty. A null value does reach encodeValue but
    // matches no type there, so nothing is written and any existing entry stays.
    if (!StringUtils.isNullOrEmpty(key) || value == null) {
      encodeValue(key, value);
    }
  }

  private <T> void encodeValue(String key, T value) {
    // Boolean, Integer, Long, Float, Double, String and Set are handled, and any other type is
    // silently ignored. The Set cast is unchecked, so its elements must be Strings.
    boolean isSave =
        value instanceof Boolean || value instanceof Integer || value instanceof Long || value instanceof Float
            || value instanceof Double || value instanceof String;
    if (!isSave) {
      boolean isSet = value instanceof Set;
      if (isSet) {
        mmkv.encode(key, (Set<String>)value);
      }
    } else {
      if (value instanceof Boolean) {
        mmkv.encode(key, (Boolean)value);
      } else if (value instanceof Integer) {
        mmkv.encode(key, (Integer)value);
      } else if (value instanceof Long) {
        mmkv.encode(key, (Long)value);
      } else if (value instanceof Float) {
        mmkv.encode(key, (Float)value);
      } else if (value instanceof Double) {
        mmkv.encode(key, (Double)value);
      } else if (value instanceof String) {
        mmkv.encode(key, (String)value);
      }
    }
  }

  /**
   * bool值获取
   *
   * @param enumType
   */
  public boolean getBoolean(ConfigEnum enumType) {
    boolean result = false;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      // A stored false and a missing key both read as false. The same holds for the zero defaults
      // in the number getters below.
      result = mmkv.decodeBool(key, false);
    }
    return result;
  }

  /**
   * float值获取
   *
   * @param enumType
   */
  public float getFloat(ConfigEnum enumType) {
    float result = 0f;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      result = mmkv.decodeFloat(key, 0f);
    }
    return result;
  }

  /**
   * double值获取
   *
   * @param enumType
   */
  public double getDouble(ConfigEnum enumType) {
    double result = 0.0d;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      result = mmkv.decodeDouble(key, 0);
    }
    return result;
  }

  /**
   * long值获取
   *
   * @param enumType
   */
  public long getLong(ConfigEnum enumType) {
    long result = 0L;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      result = mmkv.decodeLong(key, 0L);
    }
    return result;
  }

  /**
   * int获取值
   *
   * @param enumType
   */
  public int getInt(ConfigEnum enumType) {
    int result = 0;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      result = mmkv.decodeInt(key, 0);
    }
    return result;
  }

  /**
   * 保存指定key的String类型值
   */
  public void putString(String key, String value) {
    // Writes under a raw key and bypasses ConfigEnum. getStringByKey reads it back.
    mmkv.putString(key, value);
  }

  /**
   * String获取值
   *
   * @param enumType
   */
  public String getString(ConfigEnum enumType) {
    String result = "";
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      // A missing value reads as an empty string.
      result = mmkv.decodeString(key, "");
    }
    return result;
  }

  /**
   * 直接根据key取数据
   */
  public String getStringByKey(String key) {
    String result = "";
    if (!StringUtils.isNullOrEmpty(key)) {
      result = mmkv.decodeString(key, "");
    }
    return result;
  }

  public void putParcelable(ConfigEnum enumType, Parcelable object) {
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      // Stored with MMKV's Parcelable encoding. Read it back with getParcelable and the same
      // concrete class.
      mmkv.encode(key, object);
    }
  }

  public <T extends Parcelable> T getParcelable(ConfigEnum enumType, Class<T> clazz) {
    T result = null;
    String key = enumType.getKey();
    if (!StringUtils.isNullOrEmpty(key)) {
      // clazz must be the concrete Parcelable class that was stored, because MMKV uses it to
      // rebuild the object.
      result = mmkv.decodeParcelable(key, clazz);
    }
    return result;
  }

}
