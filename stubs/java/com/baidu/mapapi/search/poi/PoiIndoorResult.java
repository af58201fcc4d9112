/* Stand-in for Baidu's PoiIndoorResult: the stand-in has no indoor search, so none is ever sent. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    public int getPoiNum() {
        return 0;
    }
}
