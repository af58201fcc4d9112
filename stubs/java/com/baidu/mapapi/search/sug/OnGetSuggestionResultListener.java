/* Stand-in for Baidu's OnGetSuggestionResultListener: receives suggestion answers (the app starts no suggestion search). */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
