/* Stand-in for Baidu's SuggestionResult: the app starts no suggestion search, so none is ever sent. */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public static class SuggestionInfo {
        public String key;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }
}
