/*
 * Shows the lines of a computed bill, each with a name and an amount, laid out by the line's type.
 * Type 1 shows the amount on the right in the emphasis colour, with a divider. Type 2 hides the
 * right price and the divider and shows the amount in the discount field. Any other type looks
 * like type 1 but keeps its current text colour.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CostDetailAdapter extends BaseQuickAdapter<CalculatedPriceResultBean.BillinfoBean, BaseViewHolder> {
    public CostDetailAdapter(@Nullable List<CalculatedPriceResultBean.BillinfoBean> data) {
        super(R.layout.cost_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalculatedPriceResultBean.BillinfoBean item) {
        // A non-empty desc is added in brackets; a bill name "Fee" with desc "night" shows as
        // "Fee(night)".
        if (!TextUtils.isEmpty(item.getDesc())) {
            helper.setText(R.id.tv_left_info, item.getBillName() + "(" + item.getDesc() + ")");

        } else {
            helper.setText(R.id.tv_left_info, item.getBillName());
        }

        // With setGone, true hides a view and false shows it, so type 1 hides right_view and shows
        // the divider.
        if (item.getType() == 1) {
            helper.setGone(R.id.right_view, true);
            helper.setText(R.id.tv_discountMoney, "");
            helper.setText(R.id.tv_right_price, item.getBillMount());
            helper.setGone(R.id.cost_detail_item_line, false);
            helper.setTextColor(R.id.tv_right_price, this.getContext().getResources().getColor(R.color.emphasize));
        } else if (item.getType() == 2) {
            // For type 2, the discount field carries the amount, and tv_right_price is left with
            // whatever text it had before.
            helper.setGone(R.id.cost_detail_item_line, true);
            helper.setGone(R.id.right_view, false);
            helper.setText(R.id.tv_discountMoney, item.getBillMount());
        } else {
            // Other types clear the discount field and show the right price, but set no colour.
            helper.setGone(R.id.cost_detail_item_line, false);
            helper.setGone(R.id.right_view, true);
            helper.setText(R.id.tv_discountMoney, "");
            helper.setText(R.id.tv_right_price, item.getBillMount());
        }
    }
}
