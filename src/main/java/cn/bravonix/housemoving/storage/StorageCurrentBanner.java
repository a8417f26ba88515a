package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.mode.ShareInfoData;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 最近一次拉取的活动列表 (Setting/adList); null when none was stored.
 */
public class StorageCurrentBanner extends Storage<List<ShareInfoData>> {

    private static final String KEY = "current_banner";

    @Override
    List<ShareInfoData> read() {
        return readJson(KEY, new TypeToken<List<ShareInfoData>>() {
        }.getType());
    }

    @Override
    void saveInfo(List<ShareInfoData> value) {
        saveJson(KEY, value);
    }
}
