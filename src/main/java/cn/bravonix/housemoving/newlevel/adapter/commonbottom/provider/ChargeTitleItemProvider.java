/*
 * Binds a charge section header row, view type 7, by casting the bean to ChargesTop and putting
 * its top title into the header text view.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesTop;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ChargeTitleItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseAdapterDataBean data) {
        // A type-7 row that is not a ChargesTop fails this cast with a ClassCastException.
        ChargesTop itemTabTitle =(ChargesTop)data;
        holder.setText(R.id.tv_charge_tophead,itemTabTitle.getTopTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.charges_item_title;
    }

    @Override
    public int getItemViewType() {
        return 7;
    }
}
