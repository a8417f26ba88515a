package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.mode.DeviceInfo;
import cn.bravonix.housemoving.utils.ChannelUtil;

/**
 * 设备信息 (device id, mac address, app version seen last); null until first needed.
 */
public class StorageDeviceInfo extends Storage<DeviceInfo> {

    private static final String KEY = "device_info";

    @Override
    DeviceInfo read() {
        return readJson(KEY, DeviceInfo.class);
    }

    @Override
    void saveInfo(DeviceInfo value) {
        saveJson(KEY, value);
    }

    /**
     * @return the stored device id, or "" when none is stored yet
     */
    public String getDeviceId() {
        DeviceInfo info = get();
        return info == null || info.deviceid == null ? "" : info.deviceid;
    }

    /**
     * After an app update the stored version (fr, appversion) is stale: it is cleared so that the
     * next request works it out again. Device id and mac address are kept.
     */
    public void resetIfVersionChanged() {
        DeviceInfo info = get();
        if (info == null || ApplicationController.getInstance() == null) {
            return;
        }
        int current = ChannelUtil.getVersionCode(ApplicationController.getInstance());
        if (info.fr != current) {
            info.fr = 0;
            info.appversion = null;
            set(info);
        }
    }
}
