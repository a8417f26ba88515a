/*
 * Renders payment-method rows for a list, showing at most four rows until the expanded flag is
 * set. getCount applies that cap, so a change made through setExpanded takes effect only when the
 * list next asks for its count. For each row, getView matches the bean's id against the TYPE_
 * constants to choose the icon and decide whether the description line shows. It then marks the
 * row selected or unselected from the bean's selected flag.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;

import java.util.List;

public class NewPayTypeAdatper extends CommonAdapter<OrderInfoBean.PayMethodBean> {


    /**
     * getView's switch compares these values with PayMethodBean.getId() to choose each row's icon
     * and description handling.
     */
    public static final int TYPE_BALANCE = 1;//余额
    public static final int TYPE_MONTHLY = 2;
    public static final int TYPE_ALIPAY = 5;
    public static final int TYPE_BANK_CARD = 9;//银行卡
    public static final int TYPE_WECHAT = 11;
    public static final int TYPE_SHIPPER = 31;
    public static final int TYPE_CONSIGNEE = 32;

    /**
     * When false and more than four methods exist, getCount reports four, so rows past index 3 are
     * never requested; the two-argument constructor leaves it false.
     */
    private boolean expanded;
    public NewPayTypeAdatper(Context context, List<OrderInfoBean.PayMethodBean> data) {
        super(context, data);
    }

    public NewPayTypeAdatper(Context context, List<OrderInfoBean.PayMethodBean> data, boolean expanded) {
        super(context, data);
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        // Example: 6 methods collapsed gives 4, expanded gives 6; 3 methods give 3 either way.
        if (dataList == null) {
            return 0;
        } else {
            if (dataList.size() <= 4) {
                return dataList.size();//4条或4条以下
            } else {
                if (expanded) {//展开
                    return dataList.size();
                } else {//默认都是4
                    return 4;
                }
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_pay_type, position);
        OrderInfoBean.PayMethodBean payMethodBean = dataList.get(position);

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv);
        TextView tvPayTypedesc = (TextView) holder.getView(R.id.tv_payTypeDesc);

        String description = payMethodBean.getDescription();

        // This only turns the description on; the switch below sets the final visibility for each
        // listed id.
        if (description != null && !description.equals("")) {
            tvPayTypedesc.setVisibility(View.VISIBLE);
        }
        // The bean's name is the default label; the balance case overwrites it with the amount.
        holder.setTextOrHide(R.id.tv_payType, payMethodBean.getName());
        switch (payMethodBean.getId()) {
            case TYPE_BALANCE:
                // For example, a balance of 12.5 shows as "余额 (12.5元)".
                holder.setTextOrHide(R.id.tv_payType, "余额 (" + payMethodBean.getBalance() + "元)");
                ivIcon.setBackgroundResource(R.drawable.icon_balance_pay);
                tvPayTypedesc.setText(description);
                // The description line is hidden when the text is null or empty and shown
                // otherwise; the cases below repeat this rule.
                if (TextUtils.isEmpty(description)) {
                    tvPayTypedesc.setVisibility(View.GONE);
                } else {
                    tvPayTypedesc.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_MONTHLY:
                ivIcon.setBackgroundResource(R.drawable.zhifu_icon_yuejie);
                tvPayTypedesc.setText(description);
                if (TextUtils.isEmpty(description)) {
                    tvPayTypedesc.setVisibility(View.GONE);
                } else {
                    tvPayTypedesc.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_WECHAT:
                ivIcon.setBackgroundResource(R.drawable.icon_weixin_pay);
                tvPayTypedesc.setText(description);
                if (TextUtils.isEmpty(description)) {
                    tvPayTypedesc.setVisibility(View.GONE);
                } else {
                    tvPayTypedesc.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_ALIPAY:
                ivIcon.setBackgroundResource(R.drawable.icon_aliapy);
                tvPayTypedesc.setText(description);
                if (TextUtils.isEmpty(description)) {
                    tvPayTypedesc.setVisibility(View.GONE);
                } else {
                    tvPayTypedesc.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_BANK_CARD:
                ivIcon.setBackgroundResource(R.drawable.zhifuzk_icon_yhkzf);
                tvPayTypedesc.setText(description);
                if (TextUtils.isEmpty(description)) {
                    tvPayTypedesc.setVisibility(View.GONE);
                } else {
                    tvPayTypedesc.setVisibility(View.VISIBLE);
                }
                break;

            // Shipper and consignee rows never show a description, whatever text the bean holds.
            case TYPE_SHIPPER:
                ivIcon.setBackgroundResource(R.drawable.zhifu_shipper);
                tvPayTypedesc.setVisibility(View.GONE);
                break;
            case TYPE_CONSIGNEE:
                ivIcon.setBackgroundResource(R.drawable.zhifu_consignee);
                tvPayTypedesc.setVisibility(View.GONE);
                break;
        }
        // Both branches set a background, so a recycled row never keeps the previous row's
        // selection mark.
        ImageView cbSelect = (ImageView) holder.getView(R.id.cb_select);
        if (payMethodBean.isSelected()) {
            cbSelect.setBackgroundResource(R.drawable.icon_pay_type_selected);
        } else {
            cbSelect.setBackgroundResource(R.drawable.icon_pay_type_unselected);
        }
        return holder.getRootView();
    }

}
