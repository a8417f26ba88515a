package cn.bravonix.housemoving.newlevel.beans;

/**
 * A domestic city of the old address screen: name and first letter of its pinyin.
 */
public class DomesticCityBean {

    private String name;
    private String firstletter;

    public String getFirstletter() {
        return firstletter;
    }

    public String getName() {
        return name;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public void setName(String name) {
        this.name = name;
    }
}
