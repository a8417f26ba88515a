/*
 * Holds the campaign list of the ad answer; data stays null when the answer has none.
 */
package cn.bravonix.housemoving.mode;

import java.util.List;

/**
 * 活动列表 (Setting/adList): the campaign entries in data.
 */
public class Advertisement {

    private List<ShareInfoData> data;

    public List<ShareInfoData> getData() {
        return data;
    }

    public void setData(List<ShareInfoData> data) {
        this.data = data;
    }
}
