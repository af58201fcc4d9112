/* Stand-in for Baidu's BDLocation: a location fix; the app reads only its city. */
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
