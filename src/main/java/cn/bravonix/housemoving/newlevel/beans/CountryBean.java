package cn.bravonix.housemoving.newlevel.beans;

/**
 * A destination country of international moving (Setting/getInterCitys): Chinese name, English
 * name and the index letter.
 */
public class CountryBean {

    private String name;
    private String name_en;
    private String letter;

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }
}
