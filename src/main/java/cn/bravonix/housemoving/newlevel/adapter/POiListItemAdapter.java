/*
 * Shows saved addresses as rows with an icon, the address and its remark, using a different icon
 * for history entries.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CommonAddress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class POiListItemAdapter extends BaseQuickAdapter<CommonAddress, BaseViewHolder> {
    public POiListItemAdapter(@Nullable List<CommonAddress> data) {
        super(R.layout.address_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonAddress item) {
        // Only isHistroy exactly 1 selects the history icon; any other value gets the plain
        // location icon.
        helper.setImageResource(R.id.remark_icon,item.getIsHistroy() == 1?R.drawable.icon_item_his_location:R.drawable.icon_item_location);
        helper.setText(R.id.remark_text,item.getAddress());
        helper.setText(R.id.remark_explain_text,item.getAddressremark());
    }
}
