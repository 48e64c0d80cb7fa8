// Stand-in for AMap search's PoiSearch (the search SDK asks the vendor's web servers, which can't
// be reached here): keyword search over the places in core.ServedArea. The places whose names
// contain the keyword, in the query's city (named by name, city code or adcode; empty = all
// cities), paged from page 0; when there are none, the other cities with matches are suggested. A
// query without a keyword gets an error code. Answers reach the listener from the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServedArea;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the listener call is posted,
        // whereas the SDK searches in the background.
        PoiResult result = query == null || TextUtils.isEmpty(query.keyword) ? null : search(query);
        int code = result != null ? AMapException.CODE_AMAP_SUCCESS : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }

    private static PoiResult search(Query query) {
        boolean anyCity = TextUtils.isEmpty(query.city);
        ServedArea.City city = anyCity ? null : ServedArea.city(query.city);
        List<PoiItem> found = new ArrayList<>();
        Map<ServedArea.City, Integer> elsewhere = new LinkedHashMap<>();
        for (ServedArea.Place place : ServedArea.PLACES) {
            if (!place.name.contains(query.keyword)) {
                continue;
            }
            if (anyCity || place.city == city) {
                found.add(place.toPoiItem());
            } else {
                Integer n = elsewhere.get(place.city);
                elsewhere.put(place.city, n == null ? 1 : n + 1);
            }
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (found.isEmpty()) {
            for (Map.Entry<ServedArea.City, Integer> e : elsewhere.entrySet()) {
                ServedArea.City c = e.getKey();
                suggestions.add(new SuggestionCity(c.name, c.cityCode, c.adCode, e.getValue()));
            }
        }
        int from = Math.min(found.size(), Math.max(0, query.pageNum) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new PoiResult(query, new ArrayList<>(found.subList(from, to)), suggestions);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageNum;
        int pageSize = 20;

        /** The places have no categories, so category isn't searched. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
