/*
 * Renders each SearchLocation row of a place-search list from its PoiItem: the title, the snippet
 * after a "| " prefix, and the area name. The row's check button shows only while the item's
 * select flag is true.
 */
package cn.bravonix.housemoving.module.im.adapter;

import androidx.annotation.NonNull;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.im.bean.SearchLocation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<SearchLocation, BaseViewHolder> {

    public LocationAdapter(int layoutResId, List<SearchLocation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchLocation item) {
        // Each row reads the wrapped PoiItem three times, so every SearchLocation in the list
        // needs a PoiItem.
        helper.setText(R.id.item_info, item.getPoiItem().getTitle());
        helper.setText(R.id.item_info_area, "| " + item.getPoiItem().getSnippet());
        helper.setText(R.id.item_info_dis, item.getPoiItem().getAdName());
        // setGone hides the check button when its flag is true, so the negation shows it only for
        // the selected item; changing the flag has no effect on screen until the row is bound
        // again.
        helper.setGone(R.id.btn_check, !item.isSelect());
    }
}
