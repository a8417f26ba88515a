/*
 * Plain holder for one city's display name, English name and sort letter, filled either by the
 * setters or all at once by the three-argument constructor.
 */
package cn.bravonix.housemoving.newlevel.beans;

/**
 * 开通城市的实体
 */
public class CityBean {
    private String cityName;//开通城市
    private String cityEnName;//城市英文名字
    private String firstLetter;//城市排序拼音首字母

    public CityBean(){
    }

    public String getCityEnName() {
        return cityEnName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setCityEnName(String cityEnName) {
        this.cityEnName = cityEnName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Arguments go in the order cityName, cityEnName, firstLetter. All three are Strings, so a
     * call with them swapped still compiles and stores the wrong values.
     */
    public CityBean(String cityName,String cityEnName,String firstLetter){
        this.cityName = cityName;
        this.cityEnName = cityEnName;
        this.firstLetter = firstLetter;
    }
}
