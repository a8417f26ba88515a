package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.mode.DeveloperMode;

/**
 * 开发者模式设置 (host status, log switch); null when never set.
 */
public class StorageDeveloperMode extends Storage<DeveloperMode> {

    private static final String KEY = "developer_mode";

    @Override
    DeveloperMode read() {
        return readJson(KEY, DeveloperMode.class);
    }

    @Override
    void saveInfo(DeveloperMode value) {
        saveJson(KEY, value);
    }
}
