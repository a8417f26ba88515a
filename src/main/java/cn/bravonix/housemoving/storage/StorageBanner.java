package cn.bravonix.housemoving.storage;

/**
 * 首页弹窗上次展示时间 (epoch ms); 0 when it was never shown.
 */
public class StorageBanner extends Storage<Long> {

    private static final String KEY = "banner_last_show_time";

    @Override
    Long read() {
        Long time = readJson(KEY, Long.class);
        return time == null ? 0L : time;
    }

    @Override
    void saveInfo(Long value) {
        saveJson(KEY, value);
    }
}
