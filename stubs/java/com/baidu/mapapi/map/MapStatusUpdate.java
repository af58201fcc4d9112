/* Stand-in for Baidu's MapStatusUpdate: a camera move, which the placeholder map does not draw. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
