package cn.bravonix.housemoving.newlevel.beans;

/**
 * An entry of the home functions panel: its name and a type code that picks the icon.
 */
public class FunctionItemBean {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
