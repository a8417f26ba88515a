package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 限行区域 of the current city; null when none were synced.
 */
public class StorageLimeitPoint extends Storage<List<LimitPointBean>> {

    private static final String KEY = "limit_points";

    @Override
    List<LimitPointBean> read() {
        return readJson(KEY, new TypeToken<List<LimitPointBean>>() {
        }.getType());
    }

    @Override
    void saveInfo(List<LimitPointBean> value) {
        saveJson(KEY, value);
    }
}
