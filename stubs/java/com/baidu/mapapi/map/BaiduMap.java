/* Stand-in for Baidu's BaiduMap: the placeholder map draws nothing, so markers, listener and camera moves change nothing. */
package com.baidu.mapapi.map;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public void clear() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }
}
