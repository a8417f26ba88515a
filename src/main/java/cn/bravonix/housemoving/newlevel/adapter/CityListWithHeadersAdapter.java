/*
 * Shows cities in a list with sticky headers, and groups them by the first character of each
 * city's firstletter. Items are added with addItem or addItems, or removed with clear, and each of
 * these triggers a full refresh. Tapping a row passes its position to the ItemClickListener.
 * Header and row holders share the Holder class, and header views are bound as a single TextView.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class CityListWithHeadersAdapter extends RecyclerView.Adapter<CityListWithHeadersAdapter.Holder> implements StickyRecyclerHeadersAdapter<CityListWithHeadersAdapter.Holder> {

    private ItemClickListener itemClickListener;
    private Context context;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ArrayList<CitysBean> items = new ArrayList<>();

    public CityListWithHeadersAdapter(Context context) {
        this.context = context;
        // Stable ids are switched on here, and getItemId supplies them from each item's hashCode.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Two items with equal hash codes get the same id.
        return getItem(position).hashCode();
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the char code of the first letter, so cities whose firstletter starts
        // with "A" share a header. An empty firstletter would throw here.
        return getItem(position).getFirstletter().charAt(0);
    }

    public void addItem(CitysBean item) {
        items.add(item);
        // Every change refreshes the whole list, not just the inserted range.
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends CitysBean> newItems) {
        // A null collection is ignored rather than treated as an error.
        if (newItems == null) {
            return;
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public CitysBean getItem(int position) {
        return items.get(position);
    }

    /**
     * The header view itself must be a TextView, as the cast below assumes of the view_header
     * layout.
     */
    @Override
    public void onBindHeaderViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(getItem(position).getFirstletter()));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        CitysBean item = items.get(position);
        holder.nameZh.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public Holder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new Holder(view);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row root must be a LinearLayout, as this cast assumes of location_list_item2.
        LinearLayout root = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_item2, parent, false);
        return new Holder(root);
    }

    class Holder extends RecyclerView.ViewHolder {
        /**
         * Header holders also run the constructor below, where these lookups come back null
         * because the header layout has no such ids. Only nameZh is written, and only on rows.
         */
        TextView nameZh, nameEn;

        public Holder(View itemView) {
            super(itemView);
            nameZh = (TextView) itemView.findViewById(R.id.tv_name_zh);
            nameEn = (TextView) itemView.findViewById(R.id.tv_name_en);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
