/*
 * Lists address search results in a RecyclerView. Each row shows the address and, when it is
 * non-empty, its remark; a tap reports the row position to a listener. The list is held by
 * reference: setAddresses swaps the list object and getAddresses returns it, so callers that
 * change it must notify the adapter themselves. The listener is typed as
 * CityListWithHeadersAdapter.ItemClickListener.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.CommonAddress;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AddressSearchResultAdapter extends RecyclerView.Adapter<AddressSearchResultAdapter.Holder> {
    private ArrayList<CommonAddress> addresses = new ArrayList<>();
    private CityListWithHeadersAdapter.ItemClickListener itemClickListener;

    public AddressSearchResultAdapter(){
        // RecyclerView allows stable ids to be changed only before an observer is registered, so
        // the flag is set in the constructor.
        setHasStableIds(true);
    }
    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public ArrayList<CommonAddress> getAddresses() {
        return addresses;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        CommonAddress commonAddress = addresses.get(position);
        holder.nameZh.setText(commonAddress.getAddress());
        // Null or empty remarks hide the second line with GONE so it takes no space; both branches
        // are needed because holders are reused for other rows.
        if(!TextUtils.isEmpty(commonAddress.getAddressremark())) {
            holder.nameEn.setVisibility(View.VISIBLE);
            holder.nameEn.setText(commonAddress.getAddressremark());
        }else {
            holder.nameEn.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound; the caller maps it
                    // back to getAddresses().
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public AddressSearchResultAdapter.Holder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The cast requires the item layout's root to be a LinearLayout; attachToRoot is false
        // because RecyclerView adds the row itself.
        LinearLayout startAddressListItem = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_list_item1, parent, false);
        return new AddressSearchResultAdapter.Holder(startAddressListItem);
    }

    public void setAddresses(ArrayList<CommonAddress> addresses) {
        // Stores the caller's list object itself.
        this.addresses = addresses;
    }

    public void setItemClickListener(CityListWithHeadersAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView nameZh;
        TextView nameEn;

        public Holder(View itemView) {
            super(itemView);
            nameZh = (TextView) itemView.findViewById(R.id.tv_name_zh);
            nameEn = (TextView) itemView.findViewById(R.id.tv_name_en);
        }
    }
}
