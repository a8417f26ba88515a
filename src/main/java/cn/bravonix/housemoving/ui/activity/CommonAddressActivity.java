/*
 * Shows the user's saved favourite addresses and lets them pick one, delete one or add a new one.
 * onCreate reads the is_finish_point extra, init builds an empty shared list and its adapter, and
 * loadCollectedAddresses fills that list from the server. Picking an address in the current city
 * returns it as a BRPoi with result code 18 and finishes. Deleting asks the server and then
 * reloads the whole list, and a successful return from the add screen also triggers a reload. The
 * right title button toggles an edit mode that puts the adapter into delete mode and disables Add.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.adapter.CommonAddressAdapter;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressActivity extends FastActivity {
    private static final String TAG = CommonAddressActivity.class.getSimpleName();

    /**
     * The adapter is built on this same list instance, which is cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new contents.
     */
    private List<CommonAddress> addresses;

    @BindView(R.id.common_address_btnAdd)
    Button mButtonAdd;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.common_title)
    TextView mTitleText;
    @BindView(R.id.common_right_button)
    Button mButtonRight;

    /**
     * Starts in view mode; only click() flips it.
     */
    private boolean editMode = false;
    private CommonAddressAdapter adapter;
    /**
     * Matched in onActivityResult so that only a successful return from the add screen causes a
     * reload.
     */
    private static final int REQUEST_CODE_ADD_ADDRESS = 10;
    /**
     * Set from the launch extra; its only effect here is an extra analytics event when an address
     * is picked.
     */
    private boolean isFinishPoint = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_address;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Must run before loadCollectedAddresses, whose success callback writes into addresses and
     * adapter.
     */
    private void init() {

        mTitleText.setText(R.string.common_address);
        addresses = new ArrayList<>();
        adapter = new CommonAddressAdapter(this, addresses);
        mListView.setAdapter(adapter);

        adapter.setItemContentViewClickListener(new CommonAddressAdapter.OnItemContentViewClick() {
            @Override
            public void onContentViewClick(View view) {
                // The adapter is expected to tag each clickable child with its row position as an
                // Integer; the cast fails on any other tag.
                int position = (int) view.getTag();
                switch (view.getId()) {
                    // Compares the saved address's city with the stored current city. Only a match
                    // returns the address; otherwise a toast is shown and the screen stays open.
                    case R.id.poilist_address:
                        //地址使用判断
                        if (CityDataUtils.isSameCity(CommonAddressActivity.this, addresses.get(position).getCity(), ConfigUtils.getInstance
                                (CommonAddressActivity.this).getString(ConfigEnum.CURRECT_CITY))) {
                            if (isFinishPoint) {
                                MobclickAgent.onEvent(getAppController(), "overmap_collection_use");
                            }
                            Intent intent = new Intent();
                            // The caller receives the address under the key BRPoi, plus
                            // isCanScopecity set to false, with result code 18 rather than
                            // RESULT_OK.
                            intent.putExtra("BRPoi", convertToPoi(addresses.get(position)));
                            intent.putExtra("isCanScopecity", false);
                            setResult(18, intent);

                            CommonAddressActivity.this.finish();
                        } else {
                            CommonUtils.showToast("该城市还未开通,敬请期待。");
                        }

                        break;
                    case R.id.list_item_delete:
                        // The row is read at click time. The server delete uses the address id,
                        // and the row disappears only after success, through a full reload rather
                        // than a local removal.
                        CommonAddress deleteAddress = addresses.get(position);

                        RequestParams deleteParams = new RequestParams();
                        deleteParams.putInt("addressId", deleteAddress.getId());
                        BravoNixNetworkApi.createService(BravoNixService.class).deleteCommonAddress(deleteParams).compose(RxHelper
                                .composeWithActivity(context)).subscribe(new BaseObserver<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                loadCollectedAddresses();
                            }

                            @Override
                            public void onFailure(Throwable e, String msg) {
                                CommonUtils.showToast(msg);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * Copies the address text, city, coordinates and remark into the delivery fields of a new
     * BRPoi; its other fields keep their defaults.
     */
    private BRPoi convertToPoi(CommonAddress commonAddress) {
        BRPoi brPoi = new BRPoi();
        brPoi.setDeliverAddress(commonAddress.getAddress());
        brPoi.setDeliverCity(commonAddress.getCity());
        brPoi.setDeliverLat(commonAddress.getLat());
        brPoi.setDeliverLng(commonAddress.getLng());
        brPoi.setDeliverRemark(commonAddress.getAddressremark());
        return brPoi;
    }


    /**
     * Sends empty parameters. On failure only a toast is shown, and the current list stays as it
     * was.
     */
    private void loadCollectedAddresses() {
        RequestParams param = new RequestParams();

        BravoNixNetworkApi.createService(BravoNixService.class).getCommonAddresses(param).compose(RxHelper
                .composeWithActivity(context)).subscribe(new BaseObserver<List<CommonAddress>>() {
            @Override
            public void onFailure(Throwable e, String msg) {
                CommonUtils.showToast(msg);
            }

            @Override
            public void onSuccess(List<CommonAddress> data) {
                // Null data leaves the list and the right button untouched. The button is made
                // visible only on a non-null success.
                if (null != data) {
                    addresses.clear();
                    for (CommonAddress commonAddress : data) {
                        // Keeps only entries whose favourite is 1. For example, three results with
                        // favourite 1, 0, 1 leave two rows.
                        if (commonAddress.getFavourite() == 1) {
                            addresses.add(commonAddress);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    mButtonRight.setText(R.string.collect_address_edit);
                    mButtonRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * The caller picks the request code. A picked address comes back with result code 18.
     */
    public static void launch(Activity context, int requestCode, boolean isFinishPoint) {
        Intent intent = new Intent(context, CommonAddressActivity.class);
        intent.putExtra("is_finish_point", isFinishPoint);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.common_address_btnAdd)
    void addAddress() {
        AddAddressActivity.start(this, REQUEST_CODE_ADD_ADDRESS);
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @OnClick(R.id.common_right_button)
    void click() {
        // Clicks do nothing while the button is hidden, which is the case until a load has
        // succeeded.
        if (mButtonRight.getVisibility() == View.VISIBLE) {
            editMode = !editMode;
            adapter.setDeleteMode(editMode);
            if (editMode) {
                mButtonRight.setText(R.string.collect_address_finish);
                mTitleText.setText("编辑常用地址");
                mButtonAdd.setEnabled(false);
            } else {
                mButtonRight.setText(R.string.collect_address_edit);
                mTitleText.setText("常用地址");
                mButtonAdd.setEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super
                .onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a cancelled add, cause no reload.
        if (requestCode == REQUEST_CODE_ADD_ADDRESS && resultCode == Activity.RESULT_OK) {
            loadCollectedAddresses();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super
                .onCreate(savedInstanceState);
        // Defaults to false when the extra is absent, for example when the screen is not started
        // through launch.
        isFinishPoint = getIntent().getBooleanExtra("is_finish_point", false);
        init();
        loadCollectedAddresses();
    }
}
