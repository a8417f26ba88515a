/*
 * Holds the settings for one time-selection request: city, order and car type, blocked time
 * points, a period, a delay and a span value, the limit-time beans, and a map of SectionTime
 * entries keyed by Integer. The eleven-argument constructor is the only one, so every field is set
 * at creation. Six fields have getters and setters, while maxSerivceDays, delayTime, spanTime,
 * limitTimeBeans and selectMapTimes are public and are read or changed directly. The lists and the
 * map are kept by reference, so later changes made by the caller show up here.
 */
package cn.bravonix.housemoving.mode;

import android.util.ArrayMap;

import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;

import java.util.List;

public class SelectTimeCommit {
    String city;
    int orderType;//订单类型
    int carType;
    int disabledReset;
    List<Integer> limitPoints;//不允许的时间点
    /**
     * 不能实时
     */
    int noNowCan;
    /*
     * 周期
     */
    public  int maxSerivceDays;
    /**
     * 当前时间  延时时间
     */
    public  long delayTime;
    /*
     * 按天
     */
    public long spanTime;
    /**
     * Stays null when the constructor is given null, so code that reads it must check for null
     * before iterating.
     */
    public List<CityAttributeBean.SettingBean.ServiceBean.LimitTimeBean> limitTimeBeans;
    public ArrayMap<Integer,SectionTime> selectMapTimes;

    public  int getCarType() {
        return carType;
    }

    public  String getCity() {
        return city;
    }

    public  int getDisabledReset() {
        return disabledReset;
    }

    public  List<Integer> getLimitPoints() {
        return limitPoints;
    }

    public  int getNoNowCan() {
        return noNowCan;
    }

    public  int getOrderType() {
        return orderType;
    }


    public  void setCarType(int carType) {
        this.carType = carType;
    }

    public  void setCity(String city) {
        this.city = city;
    }

    public  void setDisabledReset(int disabledReset) {
        this.disabledReset = disabledReset;
    }

    public  void setLimitPoints(List<Integer> limitPoints) {
        this.limitPoints = limitPoints;
    }

    public  void setNoNowCan(int noNowCan) {
        this.noNowCan = noNowCan;
    }

    public  void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Arguments are assigned in the order given, and limitPoints, selectMapTimes and
     * limitTimeBeans are stored without copying.
     */
    public SelectTimeCommit(String city, int orderType, int carType, int disabledReset, List<Integer> limitPoints, int noNowCan, int maxSerivceDays, long delayTime, long spanTime, ArrayMap<Integer, SectionTime> selectMapTimes, List<CityAttributeBean.SettingBean.ServiceBean.LimitTimeBean> limitTimeBeans) {
        this.city = city;
        this.orderType = orderType;
        this.carType = carType;
        this.disabledReset = disabledReset;
        this.limitPoints = limitPoints;
        this.noNowCan = noNowCan;
        this.maxSerivceDays=maxSerivceDays;
        this.delayTime = delayTime;
        this.spanTime = spanTime;
        this.selectMapTimes = selectMapTimes;
        // The instance is new, so the field stays null whether or not this branch runs when the
        // argument is null.
        if (limitTimeBeans!=null)
        this.limitTimeBeans=limitTimeBeans;
    }
}
