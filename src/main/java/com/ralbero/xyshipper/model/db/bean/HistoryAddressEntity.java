/*
 * Plain record of one map-picked address with its name, district, city, province and coordinate
 * string, plus a Long id. It has both an all-fields constructor and an empty one, so code can
 * build it in one call or fill it through setters.
 */
package com.ralbero.xyshipper.model.db.bean;

import java.io.Serializable;

/**
 * One address picked on the map search screen; kept as search history and handed back to the
 * order screens as a Serializable extra.
 */
public class HistoryAddressEntity implements Serializable {
    /**
     * A boxed Long, so the id can be null, which tells a record that has no id yet apart from one
     * that has.
     */
    private Long id;
    private String address;
    private String name;
    private String area;
    private String city;
    private String province;
    /*
      "longitude,latitude"
     */
    private String location;

    /**
     * Arguments follow field order; location must already be in the comma-joined form noted on the
     * field.
     */
    public HistoryAddressEntity(Long id, String address, String name, String area, String city,
                                String province, String location) {
        this.id = id;
        this.address = address;
        this.name = name;
        this.area = area;
        this.city = city;
        this.province = province;
        this.location = location;
    }

    public HistoryAddressEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLocation() {
        return location;
    }

    /**
     * No format check happens here, so a malformed string is stored as given.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
