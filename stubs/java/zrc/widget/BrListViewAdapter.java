/*
 * Stand-in for the adapter of the zrc.widget list (a renamed fork of ZrcListView), which is not a
 * served library. A BaseAdapter whose rows start from an inflated item layout: BrListView hands
 * getView a view inflated from the layout given to the constructor when it has none to reuse. The
 * rows' click listener is kept here. One subclass overrides the shrunk names e/f/g/h (getCount,
 * getItem, getItemId, getView) and calls i (notifyDataSetChanged), so the real methods fall back
 * on those.
 */
package zrc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public abstract class BrListViewAdapter extends BaseAdapter {

    protected Context context;

    private final int itemLayoutId;

    private OnItemClickListener onItemClickListener;

    public BrListViewAdapter(Context context) {
        this(context, 0);
    }

    public BrListViewAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return e();
    }

    @Override
    public Object getItem(int position) {
        return f(position);
    }

    @Override
    public long getItemId(int position) {
        return g(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return h(position, convertView, parent);
    }

    /** getCount under its shrunk name. */
    public int e() {
        return 0;
    }

    /** getItem under its shrunk name. */
    public Object f(int position) {
        return null;
    }

    /** getItemId under its shrunk name. */
    public long g(int position) {
        return position;
    }

    /** getView under its shrunk name; convertView is already inflated. */
    public View h(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /** notifyDataSetChanged under its shrunk name. */
    public void i() {
        notifyDataSetChanged();
    }

    /** The row view for position, inflating the item layout when there is no view to reuse. */
    View obtainView(int position, View convertView, ViewGroup parent) {
        if (convertView == null && itemLayoutId != 0) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        return getView(position, convertView, parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
