/*
 * Renders coupons as list rows whose look depends on the coupon's order type, its kind of value
 * and a display mode fixed for the whole adapter. Each bind first fills the texts and the colours
 * chosen by order type, then the mode branch overrides background, colours and marks.
 * MODE_HIGHLIGHT always uses the active colours, MODE_DISABLED greys every row and shows a status
 * mark, and MODE_NORMAL greys only coupons whose isEnabled is 0. In MODE_NORMAL the previous
 * entry's isEnabled is read too, so a label can mark where disabled coupons begin.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.Discount;

import java.text.DecimalFormat;
import java.util.List;

public class SelectDiscountListAdapter extends CommonAdapter<Discount> {

    /**
     * One of the three MODE_ constants; any other value skips the mode branch, leaving the
     * order-type styling and not touching cannot_use_label.
     */
    private int mode;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_HIGHLIGHT = 1;
    public static final int MODE_DISABLED = 2;

    public SelectDiscountListAdapter(Context context, List<Discount> data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    /**
     * True for the first row, otherwise true only when the entry just above has isEnabled equal to
     * 1. Example: isEnabled values 1, 1, 0, 0 give true, true, true, false.
     */
    private boolean isPreviousEnabled(int position) {

        if (position == 0) {
            return true;
        } else {
            Discount front = dataList.get(position - 1);
            return front.getIsEnabled() == 1;
        }
    }

    /**
     * Sets six text colours at once: when enabled, the description, validity text and the four
     * name or value labels get their separate active colours; otherwise all six get deap_line.
     */
    private void applyTextColors(CommonViewHolder holder, boolean enabled) {
        holder.setTextColor2(R.id.tv_discountDescription, context.getResources().getColor(enabled ? R.color.text_sub : R.color.deap_line));
        holder.setTextColor2(R.id.tv_validTimeDesc, context.getResources().getColor(enabled ? R.color.text_main : R.color.deap_line));
        holder.setTextColor2(R.id.tv_discountName, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        holder.setTextColor2(R.id.tv_money_label, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        holder.setTextColor2(R.id.tv_discount_label, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
        holder.setTextColor2(R.id.moneyOrCoupon, context.getResources().getColor(enabled ? R.color.text_important : R.color.deap_line));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on, so the row may carry settings from an earlier coupon; the
        // steps below set each visible state on every bind.
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_disount, position);
        // Top spacing appears only above the first row.
        holder.getView(R.id.first_margin).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        Discount discount = dataList.get(position);
        TextView name = (TextView) holder.getView(R.id.tv_discountName);
        TextView type = (TextView) holder.getView(R.id.tv_couponType);
        TextView description = (TextView) holder.getView(R.id.tv_discountDescription);
        TextView date = (TextView) holder.getView(R.id.tv_validTimeDesc);
        ImageView canUsemark = (ImageView) holder.getView(R.id.iv_canUseMark);
        TextView moneyLabel = (TextView) holder.getView(R.id.tv_money_label);//货币符号¥
        TextView discountLabel = (TextView) holder.getView(R.id.tv_discount_label);//折扣字符
        TextView moneyOrCoupon = (TextView) holder.getView(R.id.moneyOrCoupon);
        description.setText(discount.getDesc());
        date.setText(discount.getValidTimeDesc());
        name.setText(discount.getTitle());
        // The two order-type labels matched literally each get their own tag colour, tag
        // background and card background; any other label, including null, gets the common style.
        // This runs before the mode branch, which may replace the backgrounds and the tag colour.
        if ("货运券".equals(discount.getOrderType())) {
            type.setTextColor(context.getResources().getColor(R.color.discount_freight_text));
            type.setBackgroundResource(R.drawable.discount_freight_round);
            holder.getView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_huoyun);
        } else if ("搬家券".equals(discount.getOrderType())) {
            type.setTextColor(context.getResources().getColor(R.color.discount_movehouse_text));
            type.setBackgroundResource(R.drawable.discount_movehouse_round);
            holder.getView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_banjia);
        } else {
            type.setTextColor(context.getResources().getColor(R.color.discount_common_text));
            type.setBackgroundResource(R.drawable.discout_common_round);
            holder.getView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_tongyong);
        }

        type.setText(discount.getOrderType());

        //显示优惠券折扣
        if (discount.getCouponsType().equals("10")) {
            moneyLabel.setVisibility(View.GONE);
            discountLabel.setVisibility(View.VISIBLE);
            float discountRate = Float.parseFloat(discount.getPrice()) * 10;
            DecimalFormat df = new DecimalFormat("#.##");
            moneyOrCoupon.setText(df.format(discountRate));
        } else {
            discountLabel.setVisibility(View.GONE);
            moneyLabel.setVisibility(View.VISIBLE);
            moneyOrCoupon.setText(discount.getPrice());
        }
        // Hidden by default; only MODE_DISABLED shows it.
        canUsemark.setVisibility(View.GONE);

        if (this.mode == MODE_HIGHLIGHT) {
            applyTextColors(holder, true);
        } else if (this.mode == MODE_DISABLED) {
            // Every row is greyed regardless of isEnabled: grey card, disabled tag, grey texts,
            // and a mark chosen by status, where "1" selects coupon_icon_yishiyong and any other
            // value coupon_icon_yiguoqi.
            holder.getView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_disenable);
            type.setBackgroundResource(R.drawable.discount_cannot_use);
            holder.setTextColor2(R.id.tv_couponType, context.getResources().getColor(R.color.deap_line));
            applyTextColors(holder, false);
            canUsemark.setVisibility(View.VISIBLE);
            if ("1".equals(discount.getStatus())) {
                canUsemark.setImageResource(R.drawable.coupon_icon_yishiyong);
            } else {
                canUsemark.setImageResource(R.drawable.coupon_icon_yiguoqi);
            }
        } else if (this.mode == MODE_NORMAL) {
            // A coupon with isEnabled 0 gets the grey card and tag; any other value keeps the
            // order-type styling and active text colours.
            if (discount.getIsEnabled() == 0) {
                holder.getView(R.id.rl_root).setBackgroundResource(R.drawable.coupon_bg_disenable);
                holder.setTextColor2(R.id.tv_couponType, context.getResources().getColor(R.color.deap_line));
                type.setBackgroundResource(R.drawable.discount_cannot_use);
            }
            applyTextColors(holder, discount.getIsEnabled() != 0);
            // The cannot_use_label header shows only on a disabled row at the top or directly
            // after an enabled one. In a list sorted enabled-first it marks the start of the
            // disabled block; with isEnabled 1, 1, 0, 0 it shows on the third row only.
            if (discount.getIsEnabled() == 0 && isPreviousEnabled(position)) {
                holder.getView(R.id.cannot_use_label).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.cannot_use_label).setVisibility(View.GONE);
            }

        }
        return holder.getRootView();
    }


}
