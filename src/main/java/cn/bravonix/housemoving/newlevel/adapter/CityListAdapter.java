/*
 * Shows each city's name in a list row, using BaseQuickAdapter's single-layout binding.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CityListAdapter extends BaseQuickAdapter<CitysBean, BaseViewHolder> {
    public CityListAdapter(@Nullable List<CitysBean> data) {
        super(R.layout.city_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CitysBean item) {
        // Only the name is bound; the rest of the row comes from the city_list_item layout as it
        // stands.
        helper.setText(R.id.tv_city_name, item.getName());
    }
}
