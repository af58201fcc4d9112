/* Stand-in for Baidu's older PoiDetailResult: the stand-in answers detail searches with PoiDetailSearchResult only, so none is ever sent. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String getName() {
        return null;
    }

    public String getAddress() {
        return null;
    }
}
