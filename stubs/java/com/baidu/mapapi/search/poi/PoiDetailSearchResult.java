/* Stand-in for Baidu's PoiDetailSearchResult: the details of the place asked for, or RESULT_NOT_FOUND. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    private final List<PoiDetailInfo> details;

    PoiDetailSearchResult(List<PoiDetailInfo> details) {
        this.details = details;
        error = details.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return details;
    }
}
