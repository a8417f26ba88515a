package cn.bravonix.housemoving.newlevel.beans;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the letter-indexed city lists (Setting/getInnerCitysV2). The address screens keep the
 * last list in the CITYS_BEAN table so that the city search works offline.
 */
@Entity
public class CitysBean {

    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String firstletter;

    public CitysBean(Long id, String name, String firstletter) {
        this.id = id;
        this.name = name;
        this.firstletter = firstletter;
    }

    public CitysBean(String name, String firstletter) {
        this.name = name;
        this.firstletter = firstletter;
    }

    public CitysBean() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }
}
