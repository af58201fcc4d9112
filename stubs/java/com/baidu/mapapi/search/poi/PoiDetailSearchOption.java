/* Stand-in for Baidu's PoiDetailSearchOption: asks for the details of the place with this uid. */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
