package cn.bravonix.housemoving.newlevel.beans.event;

/**
 * Posted when the user picks a current city: the city name and whether it is the city the user
 * already had.
 */
public class CityChangedEventBean {

    private String city;
    private boolean sameCity;

    public CityChangedEventBean(String city, boolean sameCity) {
        this.city = city;
        this.sameCity = sameCity;
    }

    public String getCity() {
        return city;
    }

    public boolean isSameCity() {
        return sameCity;
    }
}
