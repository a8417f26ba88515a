/*
 * Stand-in for the AMap search SDK's PoiSearch. The search SDK only works against AMap's web
 * service, which cannot be reached here, so this keyword search answers from the places held in
 * PlaceBook: a place matches when its name or address contains the keyword (or the keyword, such
 * as a full address, contains its name or street address). With the city limit set only places
 * of the query's city are returned; otherwise that city's places come first. The answer is
 * delivered on the main thread, as by the SDK.
 */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private Query query;

    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final OnPoiSearchListener l = listener;
        // The search runs on the calling thread before this returns and only the callback is
        // posted, unlike the SDK, which searches in the background.
        final PoiResult result = q == null ? null : search(q);
        final int code = q == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        PlaceBook.post(() -> {
            if (l != null) {
                l.onPoiSearched(result, code);
            }
        });
    }

    private static PoiResult search(Query q) {
        String keyword = q.keyword == null ? "" : q.keyword.trim();
        // The query's type is never read, so results are not filtered by category as they are in
        // the SDK.
        PlaceBook.City city = PlaceBook.findCity(q.city);
        List<PlaceBook.Place> inCity = new ArrayList<>();
        List<PlaceBook.Place> elsewhere = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (PlaceBook.Place place : PlaceBook.places()) {
                if (!matches(place, keyword)) {
                    continue;
                }
                if (city != null && place.city == city) {
                    inCity.add(place);
                } else if (!q.cityLimit || q.city == null || q.city.trim().isEmpty()) {
                    elsewhere.add(place);
                }
            }
        }
        List<PlaceBook.Place> found = new ArrayList<>(inCity);
        found.addAll(elsewhere);

        int pageSize = q.pageSize > 0 ? q.pageSize : 20;
        // Pages are counted from 1; page 0 is taken as the first page too.
        int page = Math.max(q.pageNum, 1) - 1;
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = page * pageSize; i < found.size() && i < (page + 1) * pageSize; i++) {
            pois.add(PlaceBook.toPoiItem(found.get(i), -1));
        }
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        return new PoiResult(q, pois, pageCount);
    }

    private static boolean matches(PlaceBook.Place place, String keyword) {
        String address = place.address();
        return place.name.contains(keyword)
                || place.formatAddress().contains(keyword)
                || keyword.contains(place.name)
                || (!place.street.isEmpty() && keyword.contains(address));
    }

    public static class Query {

        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
