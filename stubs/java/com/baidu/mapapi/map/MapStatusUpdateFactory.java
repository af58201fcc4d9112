/* Stand-in for Baidu's MapStatusUpdateFactory: makes camera moves for the placeholder map. */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }
}
