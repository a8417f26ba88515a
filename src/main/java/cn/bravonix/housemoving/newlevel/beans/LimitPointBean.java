/*
 * Describes one traffic-restriction area: an id, a ring type, a district label, an in-city flag
 * and a polygon held as nested coordinate lists. It is Serializable, so it can travel in Intents
 * or Bundles, but only if the List objects stored in it are serializable too.
 */
package cn.bravonix.housemoving.newlevel.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 限行接口bean
 */
public class LimitPointBean implements Serializable {
    private int id;//序号
    private int areatype;//2位限行圈 4位限行圈
    private String district;//区县名字+限行圈名字，eg.东城区4环内
    /**
     * The length of each inner list is not checked, so a point with fewer than two values is
     * stored as it is.
     */
    private List<List<Double>> pologory;//首位是经度，后一位是维度
    private int isin;//是否在市内
    public int getAreatype() {
        return areatype;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public int getIsin() {
        return isin;
    }

    public List<List<Double>> getPologory() {
        return pologory;
    }

    public void setAreatype(int areatype) {
        this.areatype = areatype;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsin(int isin) {
        this.isin = isin;
    }

    public void setPologory(List<List<Double>> pologory) {
        this.pologory = pologory;
    }
}
