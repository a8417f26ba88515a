/*
 * Feeds a list view from a list of CommonAddress records, one row per entry, with every row
 * showing the same icon resource given at construction. getView inflates the row layout, lets the
 * row's own PoiListItemView fill in the address, then sets the icon. The backing list can be
 * swapped with setAddresses, and refresh triggers a redraw through notifyDataSetChanged.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.ui.view.PoiListItemView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

public class PoiListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CommonAddress> addresses;
    private Context context;
    /**
     * Drawable resource applied to every row's icon, whatever the address.
     */
    private int iconResId;
    /**
     * Holds the icon of the row built most recently; it is overwritten on each getView call.
     */
    private ImageView icon;

    public PoiListAdapter(Context context, List<CommonAddress> appends, int iconResId) {
        this.context = context;
        this.addresses = appends;
        this.iconResId = iconResId;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public CommonAddress getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View content;
        // A new row is inflated on every call; convertView is not reused.
        content = View.inflate(context, R.layout.poi_list_item, null);
        icon = (ImageView) content.findViewById(R.id.list_item_icon);
        final CommonAddress o = getItem(position);
        if (o != null) {
            bindItem(position, content, o);
        }
        // The icon is set even when the entry is null, so a null entry still yields a row with the
        // icon but no address data.
        icon.setImageResource(iconResId);
        return content;
    }

    private void bindItem(int position, View view, CommonAddress address) {
        // The cast requires the root of poi_list_item to be a PoiListItemView; any other root
        // throws ClassCastException.
        PoiListItemView itemView = (PoiListItemView) view;
        itemView.build(address);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void refresh(List<HashMap<String, String>> list) {
        notifyDataSetChanged();
    }

    public List<CommonAddress> getAddresses() {
        return addresses;
    }

    /**
     * Replaces the backing list without notifying the view; call refresh afterwards so the list
     * redraws with the new entries.
     */
    public void setAddresses(List<CommonAddress> addresses) {
        this.addresses = addresses;
    }
}
