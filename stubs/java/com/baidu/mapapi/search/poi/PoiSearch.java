/*
 * Stand-in for Baidu's PoiSearch: searches the small place list baidu_poi.json (a class-path
 * resource) instead of Baidu's servers, and answers the listener on the main thread.
 * A place matches when its name or address holds the keyword and its city is the one asked for
 * (a trailing 市 is ignored).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class PoiSearch {
    private static List<PoiInfo> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Matching runs in this call and only the answer is posted, and true is always returned;
     * Baidu's PoiSearch queries its servers and returns false when the request cannot be sent.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        String city = cityName(option.city);
        final List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (!keyword.isEmpty() && cityName(place.city).equals(city)
                    && (place.name.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(found));
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final List<PoiDetailInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (place.uid.equals(option.uid)) {
                found.add(new PoiDetailInfo(place.name, place.address));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(new PoiDetailSearchResult(found));
                }
            }
        });
        return true;
    }

    /** Answers still on their way are dropped. */
    public void destroy() {
        listener = null;
    }

    private static String cityName(String city) {
        String name = city == null ? "" : city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * Baidu's PoiSearch keeps no such list. Here the JSON is read once and cached for all
     * instances, but a missing resource is looked up again on every search.
     */
    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            InputStream in = PoiSearch.class.getResourceAsStream("/baidu_poi.json");
            if (in == null) {
                return Collections.emptyList();
            }
            JSONArray array = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            places = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                PoiInfo place = new PoiInfo();
                place.uid = item.getString("uid");
                place.name = item.getString("name");
                place.address = item.getString("address");
                place.province = item.getString("province");
                place.city = item.getString("city");
                place.area = item.getString("district");
                place.location = new LatLng(item.getDoubleValue("lat"), item.getDoubleValue("lng"));
                places.add(place);
            }
        }
        return places;
    }
}
