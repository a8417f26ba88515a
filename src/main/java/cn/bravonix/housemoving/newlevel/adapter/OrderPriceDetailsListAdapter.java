/*
 * Lists bill lines as a name and an amount. The base-fare and over-distance-fee rows get a
 * subtitle built from the distances and helper count passed to the constructor.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderPriceDetailsListAdapter extends BaseQuickAdapter<OrderInfoBean.BillinfoBean, BaseViewHolder> {
    private int includedKm;
    private int overKm;
    private int helperCount;
    public OrderPriceDetailsListAdapter(@Nullable List<OrderInfoBean.BillinfoBean> data,int includedKm,int overKm,int helperCount) {
        super(R.layout.order_price_details_item, data);
        this.includedKm = includedKm;
        this.overKm = overKm;
        this.helperCount = helperCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.BillinfoBean item) {
        helper.setText(R.id.tv_name, item.getBillName());
        helper.setText(R.id.tv_value, item.getBillMount());
        // The subtitle is shown by default and hidden only for other bill names, so recycled rows
        // never keep the wrong state.
        helper.setGone(R.id.sub_text,false);
        // getBillName must not be null, since equals is called on it.
        if(item.getBillName().equals("起步价")){
            // A helperCount of exactly 20 gives "2人" and any other value, including 0, gives "1人".
            // For example, includedKm 5 with 20 shows "(含5公里+2人全程搬运)".
            if(helperCount != 20){
                helper.setText(R.id.sub_text,"(含"+includedKm+"公里+1人全程搬运)");
            }else{
                helper.setText(R.id.sub_text,"(含"+includedKm+"公里+2人全程搬运)");
            }
        }else if(item.getBillName().equals("超公里费")){
            // For example, overKm 3 shows "(3公里)".
            helper.setText(R.id.sub_text,"("+overKm+"公里)");
        }else{
            helper.setGone(R.id.sub_text,true);
        }
    }
}
