package cn.bravonix.housemoving.storage;

import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;

/**
 * 当前城市配置 (Setting/getCityData); null until a city has been chosen.
 */
public class StorageCityAttribute extends Storage<CityAttributeBean> {

    private static final String KEY = "city_attribute";

    @Override
    CityAttributeBean read() {
        return readJson(KEY, CityAttributeBean.class);
    }

    @Override
    void saveInfo(CityAttributeBean value) {
        saveJson(KEY, value);
    }
}
