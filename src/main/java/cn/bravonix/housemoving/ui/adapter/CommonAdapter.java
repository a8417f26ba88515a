package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for simple list rows. Subclasses only write getView, usually with
 * CommonViewHolder.get(context, convertView, parent, layoutId, position), and read their row from
 * dataList. A null list is taken as empty.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;

    public CommonAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public List<T> getList() {
        return dataList;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setList(List<T> list) {
        this.dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
