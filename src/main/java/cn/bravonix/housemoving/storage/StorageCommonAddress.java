package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.mode.CommonAddress;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用地址 picked on this device, most recent first; null when none was stored.
 */
public class StorageCommonAddress extends Storage<List<CommonAddress>> {

    private static final String KEY = "common_address";
    /**
     * 最多保存的地址数
     */
    private static final int MAX_COUNT = 20;

    @Override
    List<CommonAddress> read() {
        return readJson(KEY, new TypeToken<List<CommonAddress>>() {
        }.getType());
    }

    @Override
    void saveInfo(List<CommonAddress> value) {
        saveJson(KEY, value);
    }

    /**
     * Records an address as just used: an entry with the same address text is replaced, the
     * address goes first, and the oldest ones beyond MAX_COUNT are dropped.
     */
    public void addAddress(CommonAddress address) {
        if (address == null || address.getAddress() == null) {
            return;
        }
        List<CommonAddress> list = get();
        if (list == null) {
            list = new ArrayList<>();
        }
        long now = System.currentTimeMillis();
        address.setTime(now);
        address.setLast_use_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        list.remove(address);
        list.add(0, address);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        set(list);
    }
}
