/*
 * Defines a greenDAO entity with one table row per saved place: coordinates, address text, remark,
 * city and district. Boxed Long and Double fields let missing values be stored as nulls.
 */
package cn.bravonix.housemoving.module.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A place the user picked on an address screen, kept in the LOCAL_STORE_POI table as search
 * history. Rows are listed newest first by id, per city.
 */
@Entity
public class LocalStorePoi {

    /**
     * Leave id null on insert so the database assigns the next value; a set id targets that
     * existing row.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Boxed, so a place without coordinates is stored as null rather than as 0,0.
     */
    private Double lat;
    private Double lng;
    private String address;
    private String addressremark;
    private String city;
    private String district;

    /**
     * All-field constructor that greenDAO's generated DAO can use to rebuild a row read from the
     * table; the argument order follows the field order.
     */
    public LocalStorePoi(Long id, Double lat, Double lng, String address, String addressremark,
            String city, String district) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.addressremark = addressremark;
        this.city = city;
        this.district = district;
    }

    /**
     * Empty constructor for building a new row with setters.
     */
    public LocalStorePoi() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressremark() {
        return addressremark;
    }

    public void setAddressremark(String addressremark) {
        this.addressremark = addressremark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
