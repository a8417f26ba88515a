/*
 * Exposes a SelectDiscountListAdapter as a BrListViewAdapter, handing the count, the items and the
 * row views to it; item ids are the positions.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.housemoving.mode.Discount;

import java.util.List;

import zrc.widget.BrListViewAdapter;

public class PersoncenterDiscountListAdapter extends BrListViewAdapter {

    private SelectDiscountListAdapter selectAdapter ;

    public PersoncenterDiscountListAdapter(Context context,
                                              int itemLayoutId, List<Discount> coupons,int type) {
        super(context, itemLayoutId);
        // Reads the context field inherited from BrListViewAdapter, which is available only after
        // super has run.
        selectAdapter = new SelectDiscountListAdapter(this.context, coupons, type);
    }

    @Override
    public int getCount() {
        return selectAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return selectAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = selectAdapter.getView(position, convertView, parent);
        return view;
    }

}
