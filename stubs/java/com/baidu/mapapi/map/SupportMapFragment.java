/* Stand-in for Baidu's SupportMapFragment: a plain grey placeholder where the map would be drawn. */
package com.baidu.mapapi.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final BaiduMap baiduMap = new BaiduMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(Color.LTGRAY);
        return placeholder;
    }

    public BaiduMap getBaiduMap() {
        return baiduMap;
    }
}
