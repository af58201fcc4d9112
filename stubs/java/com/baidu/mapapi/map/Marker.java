/* Stand-in for Baidu's Marker: a point drawn on the map; the placeholder map draws none. */
package com.baidu.mapapi.map;

public class Marker {
}
