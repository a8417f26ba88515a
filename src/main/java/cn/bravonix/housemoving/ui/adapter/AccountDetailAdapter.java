/*
 * Shows account money movements, one row per CapitalDetail.Detail, with the date, the type, and a
 * signed, coloured amount. The list is held by reference; setDetails swaps it and refreshes the
 * list.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CapitalDetail;

import java.util.List;

import zrc.widget.BrListViewAdapter;

public class AccountDetailAdapter extends BrListViewAdapter {

    private List<CapitalDetail.Detail> details;

    private Context context;

    public AccountDetailAdapter(Context context, List<CapitalDetail.Detail> details) {

        super(context, R.layout.account_detail_item);
        this.details = details;
        this.context = context;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        CapitalDetail.Detail detail = (CapitalDetail.Detail) getItem(position);


        TextView leftText = (TextView) convertView.findViewById(R.id.left_text);
        TextView middleText = (TextView) convertView.findViewById(R.id.middle_text);
        TextView rigthText = (TextView) convertView.findViewById(R.id.right_text);

        middleText.setText(detail.getType());
        leftText.setText(detail.getDate());

        String type = detail.getType();
        String money = detail.getMoney();
        int moneyColor = 0;

        // The sign and colour come from the Chinese type string. Top-ups and order refunds get
        // "+", order payments get "-" in the main text colour, and any other type keeps its amount
        // unchanged.
        if ("充值".equals(type)) {
            money = "+" + money;
            moneyColor = context.getResources().getColor(R.color.coast_detail);
        } else if ("订单支付".equals(type)) {
            money = "-" + money;
            moneyColor = context.getResources().getColor(R.color.text_main);
        } else if ("订单退款".equals(type)) {
            money = "+" + money;
            moneyColor = context.getResources().getColor(R.color.coast_detail);
        } else if ("退款".equals(type)) {
            // If the amount contains a minus sign, its first character is dropped before "+" is
            // added, so "-20.00" is shown as "+20.00".
            if (money.indexOf("-") != -1) {
                money = money.substring(1);
            }
            money = "+" + money;
            moneyColor = context.getResources().getColor(R.color.coast_detail);
        } else {
            moneyColor = context.getResources().getColor(R.color.coast_detail);
        }

        rigthText.setText(money);
        rigthText.setTextColor(moneyColor);
        return convertView;
    }

    /**
     * Replaces the backing list and redraws the rows.
     */
    public void setDetails(List<CapitalDetail.Detail> details) {
        this.details = details;
        notifyDataSetChanged();
    }
}
