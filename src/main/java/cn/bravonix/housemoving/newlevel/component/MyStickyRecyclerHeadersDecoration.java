/*
 * Adds nothing to the library's StickyRecyclerHeadersDecoration; the constructor only hands the
 * adapter, which supplies the header ids and views, to the base class.
 */
package cn.bravonix.housemoving.newlevel.component;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Sticky group headers (one per month) for the recharge and consumption record lists.
 */
public class MyStickyRecyclerHeadersDecoration extends StickyRecyclerHeadersDecoration {

    public MyStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        super(adapter);
    }
}
