/*
 * Shows the user's stored common addresses, sorted with the largest getTime first, and returns a
 * chosen one to the host SelectAddressActivity as a BRPoi. onAttach checks and keeps the host. Two
 * bound clicks hand off to the host's common-address and map screens. onViewCreated loads, patches
 * and sorts the stored list, then notifies the adapter that shares it.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.storage.StorageCommonAddress;
import cn.bravonix.housemoving.ui.activity.SelectAddressActivity;
import cn.bravonix.housemoving.ui.adapter.SelectAddressAdapter;
import cn.bravonix.housemoving.ui.base.FastFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectAddressFragment extends FastFragment {
    private final static String TAG = SelectAddressFragment.class.getSimpleName();
    @BindView(R.id.list_view)
    ListView mListView;
    private SelectAddressAdapter adapter;
    private SelectAddressActivity activity;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails here at attach time rather than later with a cast error.
        if (!(context instanceof SelectAddressActivity))
            throw new RuntimeException(TAG + "'s host must be SelectAddressActivity!");
        activity = (SelectAddressActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_address, container, false);
    }

    @OnClick(R.id.select_address_common_address)
    void jumpToCollectAddress() {
        activity.openCommonAddress();
    }

    @OnClick(R.id.select_address_map)
    void jumpToSelectAddressMap() {
        activity.showMapTab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CommonAddress> commonAddressList = new ArrayList<>();

        // The adapter holds the same list object that is filled below, so a single notify at the
        // end shows the loaded rows.
        adapter = new SelectAddressAdapter(getAppController().getApplicationContext(), commonAddressList);
        mListView.setAdapter(adapter);
        adapter.setListener(new SelectAddressAdapter.OnItemContentViewClick() {
            @Override
            public void onContentClick(int position) {
                // Copies the chosen entry's address, city, coordinates and remark into a new BRPoi
                // and passes it to the host.
                CommonAddress commonAddress = adapter.getItem(position);
                BRPoi regeocodeInfo = new BRPoi();
                regeocodeInfo.setDeliverAddress(commonAddress.getAddress());
                regeocodeInfo.setDeliverCity(commonAddress.getCity());
                regeocodeInfo.setDeliverLat(commonAddress.getLat());
                regeocodeInfo.setDeliverLng(commonAddress.getLng());
                regeocodeInfo.setDeliverRemark(commonAddress.getAddressremark());
                activity.finishWithPoi(regeocodeInfo);
            }
        });
        List<CommonAddress> collectionAddressList = new StorageCommonAddress().get();
        // When storage returns null the list stays empty and the adapter shows no rows.
        if (null != collectionAddressList) {
            commonAddressList.clear();
            commonAddressList.addAll(collectionAddressList);
            //没有上次使用时间的补默认值，再按时间降序排列
            for (int i = 0; i < commonAddressList.size(); i++) {
                if (commonAddressList.get(i).getLast_use_time() == null || TextUtils.isEmpty(commonAddressList.get(i).getLast_use_time())) {
                    commonAddressList.get(i).setLast_use_time("0000-00-00 00:00:00");
                }
            }
            // Larger getTime values come first and ties return 0. Collections.sort is stable, so
            // times 5, 9, 9 give 9, 9, 5 with the two 9s kept in stored order.
            Collections.sort(commonAddressList, new Comparator<CommonAddress>() {
                @Override
                public int compare(CommonAddress o1, CommonAddress o2) {
                    if (o1.getTime() > o2.getTime()) {
                        return -1;
                    } else if (o1.getTime() < o2.getTime()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }

        // Runs on both paths, including when nothing was stored.
        adapter.notifyDataSetChanged();
    }
}
