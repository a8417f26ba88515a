/*
 * Shows an order's price breakdown, one label-value row per BillDetailInfos. Under two known
 * labels it adds a bracketed note built from the kilometre and volume figures given to the
 * constructor.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.BillDetailInfos;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RishiOrderPriceAdapter extends BaseQuickAdapter<BillDetailInfos, BaseViewHolder> {
    private int includedKm;//包含公里
    private int extraKm;// 额外公里数
    private int includedVolume;//包含体积

    public RishiOrderPriceAdapter(@Nullable List<BillDetailInfos> data, int includedKm, int extraKm, int includedVolume) {
        super(R.layout.order_price_details_item, data);
        this.includedKm = includedKm;
        this.extraKm = extraKm;
        this.includedVolume = includedVolume;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailInfos item) {
        helper.setText(R.id.tv_name, item.left);
        // sub_text is made visible first because a recycled row may have hidden it. With
        // includedVolume 10 and includedKm 5, the starting-price row reads "(含10立方米+5公里)". Labels
        // other than the two matched ones hide it again.
        helper.setGone(R.id.sub_text, false);
        if (item.left.equals("起步价")){
            helper.setText(R.id.sub_text, "(含" + includedVolume + "立方米+" + includedKm + "公里)");
        }else if (item.left.equals("超公里费")){
            helper.setText(R.id.sub_text, "("+ extraKm+"公里)");
        }else {
            helper.setGone(R.id.sub_text, true);
        }
        helper.setText(R.id.tv_value, item.right);
    }
}
