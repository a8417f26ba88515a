/*
 * Shows CommonAddress records as rows with the address text and its remark, and reports taps on a
 * row's content area to an optional OnItemContentViewClick callback by position. getView reuses
 * recycled rows through the ViewHolder stored in the view's tag, so findViewById runs only when a
 * row is first inflated. Each click reads the listener field when it happens, so setListener can
 * be called at any time. setAddresses swaps the data without notifying the list.
 */
package cn.bravonix.housemoving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CommonAddress;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelectAddressAdapter extends BaseAdapter implements View.OnClickListener{

    private List<CommonAddress> addresses;
    private Context context;
    /**
     * Optional; when null, a tap on a row is only tracked and nothing else happens.
     */
    private OnItemContentViewClick listener;
    private LayoutInflater inflater;
    
    /**
     * Callback for a tap on the row area with id remark_item, given the adapter position of that
     * row.
     */
    public static interface OnItemContentViewClick {
        public void onContentClick(int position);
    }

    public SelectAddressAdapter(Context context, List<CommonAddress> appends) {
        this.addresses = appends;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonAddress commonAddress = addresses.get(position);
        View v;
        ViewHolder holder;
        // A null convertView means there is no row to recycle: one is inflated against the parent
        // without attaching it, and its views are kept in a holder in the tag; otherwise the
        // holder from that first inflation is read back.
        if (convertView == null) {
            v = inflater.inflate(R.layout.select_address_item, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // Both texts are set on every bind so a recycled row never keeps the previous address.
        holder.text.setText(commonAddress.getAddress());
        holder.explainText.setText(commonAddress.getAddressremark());
        // A fresh click listener is set on each bind so it captures this call's position; keeping
        // the old one would report the row's earlier position.
        holder.root.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContentClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return v;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setAddresses(List<CommonAddress> addresses) {
        this.addresses = addresses;
    }
    
    /**
     * Caches a row's child views; created once per inflated row and read back from the view tag.
     */
    public class ViewHolder {
        public RelativeLayout root;
        public ImageView icon;
        public TextView text;
        public TextView explainText;

        public ViewHolder(View v) {
            root = (RelativeLayout) v.findViewById(R.id.remark_item);
            icon = (ImageView) v.findViewById(R.id.remark_icon);
            text = (TextView) v.findViewById(R.id.remark_text);
            explainText = (TextView) v.findViewById(R.id.remark_explain_text);
        }
    }
    
    public void setListener(OnItemContentViewClick listener) {
        this.listener = listener;
    }

    
}
