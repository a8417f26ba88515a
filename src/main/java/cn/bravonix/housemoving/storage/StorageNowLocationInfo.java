package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.module.map.bean.BRLocation;

/**
 * 最近一次定位结果; null before the first location.
 */
public class StorageNowLocationInfo extends Storage<BRLocation> {

    private static final String KEY = "now_location";

    @Override
    BRLocation read() {
        return readJson(KEY, BRLocation.class);
    }

    @Override
    void saveInfo(BRLocation value) {
        saveJson(KEY, value);
    }
}
