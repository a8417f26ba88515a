/*
 * Stand-in for the AMap search SDK's PoiResult. The search SDK only works against AMap's web
 * service, which cannot be reached here, so the search package is replaced by a local one that
 * answers from PlaceBook. One page of a keyword search.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public final class PoiResult {

    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;
    /**
     * Kept without a getter, unlike the SDK's getPageCount.
     */
    private final int pageCount;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, int pageCount) {
        this.query = query;
        this.pois = pois;
        this.pageCount = pageCount;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
