package cn.bravonix.housemoving.newlevel.beans;

/**
 * A hot city shown above the letter-indexed city list.
 */
public class HotsBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
