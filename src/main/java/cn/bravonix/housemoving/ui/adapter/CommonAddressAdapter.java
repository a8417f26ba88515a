/*
 * Lists saved addresses, showing the address and its remark in each row, with a delete button that
 * is visible only in delete mode. The row layout and the delete button both carry their position
 * as a tag and route clicks to the adapter's onClick. onClick forwards them to the single
 * OnItemContentViewClick listener, which reads the position from the clicked view's tag. Row
 * clicks are ignored in delete mode, while delete clicks are always forwarded; every click is also
 * reported to Sensors Data auto-track.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CommonAddress;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 地址列表适配器
 */
public class CommonAddressAdapter extends BaseAdapter implements View.OnClickListener {

    private List<CommonAddress> addresses;

    private OnItemContentViewClick listener;

    /**
     * Toggled through setDeleteMode, which redraws all rows so the delete buttons appear or hide.
     */
    private boolean isDeleteMode = false;

    private LayoutInflater inflater;

    public CommonAddressAdapter(Context context, List<CommonAddress> addresses) {
        this.inflater = LayoutInflater.from(context);
        this.addresses = addresses;
    }

    public void setDeleteMode(boolean isDeleteMode) {
        this.isDeleteMode = isDeleteMode;
        notifyDataSetChanged();
    }

    public void setItemContentViewClickListener(OnItemContentViewClick listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so no rows are requested.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonAddress address = addresses.get(position);

        ViewHolder viewHolder;
        // The ViewHolder is kept in the row's tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_address_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(address.getAddress());
        viewHolder.addressText.setText(address.getAddressremark());

        if (isDeleteMode) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        viewHolder.deleteButton.setOnClickListener(this);
        viewHolder.itemLayout.setOnClickListener(this);
        // Tags are rewritten on every bind because recycled views keep their old position: a view
        // first bound at 0 and later reused at 7 must report 7.
        viewHolder.deleteButton.setTag(position);
        viewHolder.itemLayout.setTag(position);
        return convertView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The branch is chosen by view id. The listener gets the clicked view itself and must read
        // its Integer tag to find the row.
        switch (v.getId()) {
            case R.id.list_item_delete:
                if (listener != null) {
                    listener.onContentViewClick(v);
                }
                break;
            case R.id.poilist_address:
                // In delete mode only the delete button reacts, so tapping a row does not select
                // the address.
                if (!isDeleteMode) {
                    if (listener != null) {
                        listener.onContentViewClick(v);
                    }
                }
                break;
        }
        //add aop by shence
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnItemContentViewClick {
        void onContentViewClick(View v);
    }

    /**
     * Caches the four child views of one address row.
     */
    static class ViewHolder {

        public TextView nameText, addressText;

        public Button deleteButton;

        public LinearLayout itemLayout;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.poilist_item_name);
            addressText = (TextView) view.findViewById(R.id.poilist_item_address);
            deleteButton = (Button) view.findViewById(R.id.list_item_delete);
            itemLayout = (LinearLayout) view.findViewById(R.id.poilist_address);
        }

    }
}
