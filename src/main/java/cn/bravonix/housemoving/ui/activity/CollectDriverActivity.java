/*
 * Pages through the user's saved drivers 10 at a time. The BrListView's refresh and load-more
 * listeners set pageIndex and call requestDrivers. requestDrivers appends each page to driverList
 * and updates totalCount, which controls whether another load-more request is made. The edit
 * button flips editMode and redraws all rows. A row's icon click checks the button label and, in
 * edit mode, asks the server to delete that driver, then removes it locally.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.CollectDriverInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CollectDrivers;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EmptyView;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

/**
 * Paged list of saved drivers, 10 per page. The title button toggles edit mode, and in edit mode a
 * row's icon click removes that driver (User/colDriver with isDel 1).
 */
public class CollectDriverActivity extends FastActivity {
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.collect_driver_listView)
    BrListView mListView;
    @BindView(R.id.common_right_button)
    Button mTitleRightButton;

    private static final String TAG = CollectDriverActivity.class.getSimpleName();
    private CollectDriverAdapter adapter;
    private List<CollectDriverInfo> driverList;
    /**
     * One-based page number of the last page requested. Refresh sets it to 1, and load-more
     * increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * An estimate rather than a server total, derived in onSuccess. Load-more stops once the row
     * count reaches it.
     */
    private int totalCount = 0;
    private boolean editMode = false;


    private void init() {
        mTitle.setText(R.string.collect_driver);
        CommonUtils.trackEvent("myspace_collection");

        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                pageIndex = 1;
                requestDrivers();
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                int count = adapter.getCount();
                // Stops when the list is empty or the estimate says nothing more follows. For
                // example, 14 rows with totalCount 14 end the paging without a request.
                if (count == 0 || count >= totalCount) {
                    mListView.finishLoading();
                } else {
                    pageIndex++;
                    requestDrivers();
                }
            }
        });

        driverList = new ArrayList<CollectDriverInfo>();
        adapter = new CollectDriverAdapter(this);
        // The empty view uses the no-driver image and text and is shown by the list while
        // driverList has no rows.
        mListView.setEmptyView(new EmptyView(this, R.drawable.no_driver, R.string.no_driver,false,"",null));
        mListView.setAdapter(adapter);
        mListView.refresh();

    }



    private void requestDrivers() {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("pageIndex",pageIndex);
        requestParams.putInt("pageSize",10);
        BravoNixNetworkApi.createService(BravoNixService.class).getMyDrivers(requestParams)
                .compose(RxHelper.composeWithActivity(this))
                .subscribe(new BaseObserver<CollectDrivers>() {
                    @Override
                    public void onSuccess(CollectDrivers drivers) {
                        // A first-page response replaces the list, and later pages are appended to
                        // it.
                        if (pageIndex == 1) {
                            driverList.clear();
                        }
                        List<CollectDriverInfo> page = drivers == null || drivers.getList() == null
                                ? new ArrayList<CollectDriverInfo>() : drivers.getList();
                        driverList.addAll(page);
                        // The answer carries no total: a full page means another may follow.
                        totalCount = driverList.size() + (page.size() >= 10 ? 1 : 0);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        CommonUtils.showToast(errorMsg);
                        // Steps the page back, so the next load-more asks for the same page again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so both the refresh and the load-more
                        // indicators are always cleared.
                        mListView.stopRefresh();
                        mListView.finishLoading();
                    }
                });
    }


    /**
     * The view fields hold only the row currently being bound. getView fills them and bindData
     * uses them immediately, so these two calls must stay together in that order.
     */
    private class CollectDriverAdapter extends BrListViewAdapter {
        private TextView nameView;
        private TextView serviceTimesView;
        private ImageView editIconView;
        private ImageView avatarView;
        //车型
        private TextView carTypeView;

        public CollectDriverAdapter(Context context) {
            super(context, R.layout.collect_dirver_item);
        }

        @Override
        public int getCount() {
            // Guards against calls made before init creates driverList.
            if (driverList == null) {
                return 0;
            }
            return driverList.size();
        }

        @Override
        public Object getItem(int position) {
            return driverList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            avatarView = (ImageView) convertView.findViewById(R.id.collect_driver_img);
            nameView = (TextView) convertView.findViewById(R.id.collect_driver_name);
            serviceTimesView = (TextView) convertView.findViewById(R.id.collect_driver_service_times);
            editIconView = (ImageView) convertView.findViewById(R.id.collect_driver_edit_icon);
            carTypeView = (TextView) convertView.findViewById(R.id.collect_driver_cartype);

            bindData(position);

            return convertView;
        }


        private void bindData(int position) {
            if (driverList != null && driverList.size() != 0) {
                ImageLoad.loadCircle(CollectDriverActivity.this, avatarView, driverList.get(position).getImage());
                nameView.setText(driverList.get(position).getName());
                String serviceTimes = driverList.get(position).getOrder_count();
                // Inserts the driver's order_count string into the collect_driver_service_times
                // format string.
                String stringOfTimes = String.format(this.context.getResources().getString(R.string.collect_driver_service_times), serviceTimes);
                serviceTimesView.setText(stringOfTimes);

            }

            // Hides the edit button whenever the list is empty.
            mTitleRightButton.setVisibility((driverList == null || driverList.size() <= 0)? View.GONE:View.VISIBLE);

            //这里已经判断了是否正为取消常用司机
            if (editMode) {
                // The label is set here on every row bind, and the icon click reads it back to
                // decide whether to delete.
                mTitleRightButton.setText("完成");
                editIconView.setBackgroundResource(R.drawable.subtract_adress_unselect);
            } else {
                editIconView.setBackgroundResource(R.drawable.evaluation_driver_collected);
                mTitleRightButton.setText("编辑");
            }

            //常用司机只取detailType中的车型
            carTypeView.setText(driverList.get(position).getDetailType());


            editIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    RequestParams params = new RequestParams();

                    // Edit state is read back from the button label. Any text other than "编辑"
                    // counts as edit mode, and only then is the driver removed.
                    String did = mTitleRightButton.getText().toString();
                    if(!"编辑".equals(did)){
                        // The server request carries the driver's id as "did" and isDel 1.
                        params.put("did", driverList.get(position).getId());
                        params.putInt("isDel", 1);
                        // The driver object is captured so that the matching entry is removed even
                        // if driverList changes before the response arrives.
                        final CollectDriverInfo driver = driverList.get(position);
                        BravoNixNetworkApi.createService(BravoNixService.class).collectDriver(params)
                                .compose(RxHelper.composeWithActivity(CollectDriverActivity.this))
                                .subscribe(new BaseObserver<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        driverList.remove(driver);
                                        // Keeps the paging estimate in step with the list. With 14
                                        // rows and totalCount 14, one deletion leaves 13 and 13.
                                        totalCount--;
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String errorMsg) {
                                        CommonUtils.showToast(errorMsg);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        this.finish();
    }

    @OnClick(R.id.common_right_button)
    void editCollectionDriver() {
        // Flipping the flag alone changes nothing on screen. The redraw that follows rebinds every
        // visible row, which updates the icons and the button label.
        editMode = !editMode;
        adapter.notifyDataSetChanged();
    }

    public static void start(Activity activity) {
        // Opens the screen only when ensureLoggedIn returns true for this activity.
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            Intent starter = new Intent(activity, CollectDriverActivity.class);
            activity.startActivity(starter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_driver;
    }

}
