/*
 * Binds one charge line row, view type 8, from a ChargesAdapterBean. The left text goes to the
 * title view, the right text goes to the unit-price view, and the divider is shown or hidden from
 * the bean's line flag.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesAdapterBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public  class ChargeContentItemProvider extends BaseItemProvider<BaseAdapterDataBean>  {
    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
        // A type-8 row that is not a ChargesAdapterBean fails this cast with a ClassCastException.
        ChargesAdapterBean chargesAdapterBean = (ChargesAdapterBean) item;
        helper.setText(R.id.tv_charge_title,chargesAdapterBean.getLeftbuilder());
        // The divider follows isLineVisiable directly: true shows it, false hides it.
        helper.setVisible(R.id.charges_content_line,chargesAdapterBean.isLineVisiable());
        helper.setText(R.id.tv_charge_unitprice,chargesAdapterBean.getRightbuilder());

    }
    @Override
    public int getLayoutId() {
        return R.layout.charges_item_content;
    }
    @Override
    public int getItemViewType() {
        return 8;
    }
}
