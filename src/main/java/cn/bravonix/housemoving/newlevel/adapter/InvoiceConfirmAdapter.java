/*
 * Fills invoice_confirm_item rows for a list view with each bean's title and content text.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.InvoiceConfirmBean;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;

import java.util.List;

/**
 * 需要填写发票的确认页面
 */
public class InvoiceConfirmAdapter extends CommonAdapter<InvoiceConfirmBean> {

    public InvoiceConfirmAdapter(Context context, List<InvoiceConfirmBean> datas) {
        super(context, datas);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's layout must define invoice_title and invoice_content, which are filled below.
        CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent,
                R.layout.invoice_confirm_item, position);
        // position indexes dataList directly and must lie within that list.
        InvoiceConfirmBean bean = dataList.get(position);
        viewHolder.setTextOrHide(R.id.invoice_title, bean.getTitle());
        viewHolder.setTextOrHide(R.id.invoice_content, bean.getContent());
        return viewHolder.getRootView();
    }

}
