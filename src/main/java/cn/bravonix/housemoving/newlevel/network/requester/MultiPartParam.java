package cn.bravonix.housemoving.newlevel.network.requester;

/**
 * A plain name and value pair; both fields are public and may be null.
 */
public class MultiPartParam {
    public String name;
    public String value;

    public MultiPartParam(String name, String value){
        this.name = name;
        this.value = value;
    }
}
