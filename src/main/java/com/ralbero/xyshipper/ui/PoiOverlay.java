/*
 * Holds one POI search result and a list of markers kept in the same order as its POIs, so a
 * marker click can be mapped back to a POI index. onPoiClick is the hook that subclasses override.
 * setData must be called before addToMap for any markers to be created.
 */
package com.ralbero.xyshipper.ui;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一次POI检索的结果作为一组标记放到地图上；点击标记时按标记的序号回调onPoiClick
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
    protected final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    private final List<Marker> mMarkers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * 每个POI一个标记，标记的序号即POI在结果中的位置
     */
    public void addToMap() {
        // Cleared first so a repeated call does not keep markers from the previous result. A null
        // result or null POI list leaves the list empty.
        mMarkers.clear();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return;
        }
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            mMarkers.add(new Marker());
        }
    }

    /**
     * 缩放到能看到全部标记；占位地图不绘制，不需移动
     */
    public void zoomToSpan() {
    }

    /**
     * 子类覆盖以处理点击，index为POI在结果中的位置
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // indexOf returns the marker's position, which equals its POI's index. A marker not
        // created by this overlay gives -1, and the click is reported as unhandled (false).
        int index = mMarkers.indexOf(marker);
        return index >= 0 && onPoiClick(index);
    }
}
