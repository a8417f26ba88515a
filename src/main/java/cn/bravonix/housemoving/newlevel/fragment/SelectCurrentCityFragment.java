/*
 * Shows a screen where the user picks the current city, either from a grid of open cities returned
 * by the server or by tapping the located city. onViewCreated starts loadCityData, which runs a
 * frame animation through mAnimationHandler while the request is pending. On success the response
 * is stored, and initView reads it back to fill mOpenCities, the list that the grid adapter wraps
 * and that currentCity checks against. Location runs only on the first onResume, and is skipped
 * when the stored LOCATION_TIME is less than 24 hours old. Both the grid and the located-city tap
 * end in setCurrentCity, which saves the choice and broadcasts it.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.constant.Animation;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.module.map.LocationUtils;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PointUtils;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SelectCurrentCityFragment extends RxFragment {
    @BindView(R.id.back_barbutton)
    ImageView mBackBarButton;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.current_city_textview)
    TextView mCurrentCity;
    @BindView(R.id.city_gridview)
    GridView mCityGridView;
    @BindView(R.id.iv_loading)
    ImageView loadingImageView;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRelativeLayout;
    @BindView(R.id.btn_reload)
    Button reloadButton;
    @BindView(R.id.status_view)
    View statusView;
    private final String TAG = SelectCurrentCityFragment.class.getSimpleName();
    private static final long FRAME_DELAY_MS = 30;
    /**
     * Loading states travel as the Handler message's what value; handleMessage keeps only the low
     * four bits, and these values fit inside that mask.
     */
    private static final byte STATE_LOADING = 1;
    private static final byte STATE_SUCCESS = 2;
    private static final byte STATE_FAILURE = 3;
    private CityListAdapter mCityListAdapter;
    /**
     * Open cities from the last successful load. The grid adapter holds this same list instance
     * and the located-city check reads it, and it stays empty until initView runs.
     */
    private List<String> mOpenCities = new ArrayList<>();
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION}; // 定位权限
    /**
     * Cleared after the first onResume, so leaving and returning to the screen does not start
     * location again.
     */
    private boolean mNeedLocate = true;
    /**
     * Set only when a fix with an address arrives; while it is null, tapping the located city does
     * nothing.
     */
    private BRLocation mLocation;
    private Context mContext;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads arguments.
     */
    public static SelectCurrentCityFragment newInstance() {
        Bundle args = new Bundle();
        SelectCurrentCityFragment selectCurrentCityFragment = new SelectCurrentCityFragment();
        selectCurrentCityFragment.setArguments(args);
        return selectCurrentCityFragment;
    }

    @OnClick(R.id.back_barbutton)
    void back() {

    }

    /**
     * Persists the city under CURRECT_CITY, which loadCityData sends as the city parameter on
     * later loads, and syncs points for that city. It then registers the city as an analytics
     * super property so later events carry it, and posts MessageWrap(3) on the default EventBus.
     * An analytics failure is only printed, so the event is still posted.
     */
    private void setCurrentCity(String city) {
        ConfigUtils.getInstance(mContext).putValue(ConfigEnum.CURRECT_CITY, city);
        PointUtils.syncLimitPoints(mContext, city);
        try {
            JSONObject json = new JSONObject();
            json.put("city", city);
            SensorsDataAPI.sharedInstance().registerSuperProperties(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new MessageWrap(3));
    }

    /**
     * Accepts the located city only if its normalized name is in mOpenCities. For example, before
     * the grid has loaded the list is empty, so any located city shows the not-yet-open toast.
     */
    @OnClick(R.id.current_city_textview)
    void currentCity() {
        if (mLocation == null) return;
        String city = CommonUtils.normalizeCityName(mLocation.getCity());
        //定位到的城市开通
        boolean gpsCityIsOpen = false;
        if (!StringUtils.isNullOrEmpty(city)
                && mOpenCities.size() > 0
                && mOpenCities.contains(city)) {
            gpsCityIsOpen = true;
        }
        if (gpsCityIsOpen) {
            setCurrentCity(city);
        } else {
            CommonUtils.showToast("定位城市暂未开通，敬请期待。");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the config, location and permission calls, several of which run later from
        // callbacks.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_current_city, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending animation frames so the handler stops drawing into the loading image once
        // the views are gone. It also detaches the location listener so a late fix does not write
        // to the text view.
        mAnimationHandler.removeCallbacksAndMessages(null);
        //结束定位
        LocationUtils.getInstance(mContext).removeLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedLocate) {
            startLocation();
            mNeedLocate = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the status placeholder to the status bar height, then starts the city load, so a
        // load begins each time the view is created.
        statusView.setBackgroundColor(getResources().getColor(R.color.common_title_head_bg));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.getStatusBarHeight(mContext));
        statusView.setLayoutParams(layoutParams);
        loadCityData();
    }

    /**
     * Grid adapter over the shared open-city list. Each getView call inflates a new item from the
     * application context and shows the city name, and the item id is the position.
     */
    private static class CityListAdapter extends BaseAdapter {
        private List<String> mCities;

        public CityListAdapter(List<String> cities) {
            mCities = cities;
        }

        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public String getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout linearLayout = (LinearLayout) View.inflate(ApplicationController.getInstance().getBaseContext(),
                    R.layout.select_current_city_item,
                    null);
            TextView cityTextView = linearLayout.findViewById(R.id.current_city_item_textview);
            cityTextView.setText(getItem(position));
            return linearLayout;
        }

    }

    /**
     * With no location yet, it decides whether to locate, asks for fine location permission, and
     * registers a listener before starting location. When a location is already held, it only
     * refreshes the text view.
     */
    private void startLocation() {

        if (mLocation == null) {
            long currentTime = System.currentTimeMillis();
            // 上次定位时间与当前时间间隔大于24小时
            boolean needLocation = false;
            // A stored time of 0 means no time has been recorded, so location runs.
            if (ConfigUtils.getInstance(mContext).getLong(ConfigEnum.LOCATION_TIME) == 0) {
                needLocation = true;
            } else if (currentTime - ConfigUtils.getInstance(mContext).getLong(ConfigEnum.LOCATION_TIME) >
                    1000 * 60 * 60 * 24) {
                needLocation = true;
            }
            // Example: a time stored 23 hours ago gives an elapsed 82,800,000 ms, which is under
            // the 86,400,000 ms limit, so this returns without locating.
            if (!needLocation) {
                return;
            }

            // 定位
            Acp.getInstance(mContext).request(
                    new AcpOptions.Builder().setPermissions(LOCATION_PERMISSIONS).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            // 设置定位回调
                            LocationUtils.getInstance(mContext).setLocationListener(new LocationUtils.LocationListener() {
                                @Override
                                public void onLocation(BRLocation location) {
                                    // A fix without an address triggers another location request
                                    // instead of being kept, so the listener keeps retrying until
                                    // an address comes back.
                                    if (!location.isHasAddr()) {
                                        try {
                                            LocationUtils.getInstance(mContext).startLocation();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Enabling the text view here lets the user tap the
                                        // located city, which currentCity then checks against the
                                        // open list. The fix is also persisted.
                                        mLocation = location;
                                        mCurrentCity.setText(CommonUtils.normalizeCityName(mLocation.getCity()));
                                        mCurrentCity.setEnabled(true);
                                        new StorageNowLocationInfo().set(location);
                                    }
                                }
                            });
                            //开始定位
                            try {
                                LocationUtils.getInstance(mContext).startLocation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Denial records the current time as LOCATION_TIME, so the 24-hour check
                        // suppresses the permission prompt for the next day.
                        @Override
                        public void onDenied(List<String> denyPermissions) {
                            // 记录定位时间
                            ConfigUtils.getInstance(mContext).putValue(ConfigEnum.LOCATION_TIME,
                                    System.currentTimeMillis());
                            Toast.makeText(mContext, denyPermissions
                                    .toString() + "权限拒绝", Toast.LENGTH_LONG)
                                    .show();
                        }
                    });
        } else {
            mCurrentCity.setText(CommonUtils.normalizeCityName(mLocation.getCity()));
            mCurrentCity.setEnabled(true);
        }

    }

    private void hideBackButton() {
        mBackBarButton.setVisibility(View.GONE);
    }

    private void showTitle() {
        mCommonTitle.setText(R.string.select_current_city_title);
    }

    /**
     * Each message advances mFrameIndex with wrap-around, shows that frame, and reschedules itself
     * every FRAME_DELAY_MS only while the state is loading. A success or failure message draws one
     * final frame, taken from the alternate set for failure, then clears all queued messages,
     * which stops the loop.
     */
    private Handler mAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int frameIdCount = Animation.animFrameIds.length;
            final int state = msg.what & 0x0F;
            mFrameIndex++;

            // For example, if there are 12 frames, index 11 advances to 12 and wraps back to 0.
            if (mFrameIndex >= frameIdCount) {
                mFrameIndex = 0;
            }

            if (loadingImageView != null) {
                if (state == STATE_FAILURE) {
                    // The alternate array is indexed by a value bounded by the length of
                    // animFrameIds, so it needs at least as many entries.
                    loadingImageView.setImageResource(Animation.animFrameIdsAlt[mFrameIndex]);
                } else {
                    loadingImageView.setImageResource(Animation.animFrameIds[mFrameIndex]);
                }
            }

            if (state == STATE_LOADING) {
                sendEmptyMessageDelayed(msg.what, FRAME_DELAY_MS);
            } else {
                mAnimationHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    private int mFrameIndex;

    /**
     * Requests city data with update_time 0, adding the saved current city when there is one.
     */
    private void loadCityData() {
        reloadButton.setVisibility(View.GONE);
        // Starts the loading loop; a reload after failure restarts it the same way.
        mAnimationHandler.sendEmptyMessage(STATE_LOADING);
        RequestParams requestParams = new RequestParams();
        requestParams.put("update_time", "0");
        if (!TextUtils.isEmpty(ConfigUtils.getInstance(mContext).getString(ConfigEnum.CURRECT_CITY))) {
            requestParams.put("city", ConfigUtils.getInstance(mContext).getString(ConfigEnum.CURRECT_CITY));
        }
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getCityData(requestParams)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<CityAttributeBean>() {
                    @Override
                    public void onSuccess(CityAttributeBean data) {
                        // The loading layout is null once the bindings are cleared, so a response
                        // that arrives after that is ignored.
                        if (loadingRelativeLayout != null) {
                            mAnimationHandler.sendEmptyMessage(STATE_SUCCESS);
                            loadingRelativeLayout.setVisibility(View.GONE);
                            if(data != null){
                                // The response is stored before initView runs, because initView
                                // reads the open cities back from this storage rather than from
                                // data.
                                new StorageCityAttribute().set(data);
                                ConfigUtils.getInstance(mContext).putString("city_code", String.valueOf(data.getSetting().getCode()));
                            }
                            hideBackButton();
                            showTitle();
                            initView();
                            setupCityClickListener();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The reload button reruns loadCityData, which hides the button again and
                        // restarts the animation.
                        reloadButton.setVisibility(View.VISIBLE);
                        mAnimationHandler.sendEmptyMessage(STATE_FAILURE);
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadCityData();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Copies into the existing mOpenCities instead of replacing it, since currentCity reads the
     * same list. A missing stored bean leaves the grid as it was.
     */
    private void initView() {
        CityAttributeBean cityAttributeBean = new StorageCityAttribute().get();
        if (cityAttributeBean != null) {
            mOpenCities.clear();
            mOpenCities.addAll(cityAttributeBean.getOpenCitys());
            mCityListAdapter = new CityListAdapter(mOpenCities);
            mCityGridView.setAdapter(mCityListAdapter);
        }
    }

    /**
     * Looks up the stored setting city on each tap. The else branch runs only when the tapped name
     * equals that city, so both branches pass the tapped city's name to setCurrentCity.
     */
    private void setupCityClickListener() {
        mCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityAttributeBean cityAttributeBean = new StorageCityAttribute().get();
                String curCity = "";
                if (cityAttributeBean != null) {
                    curCity = cityAttributeBean.getSetting().getCity();
                }
                if (!mCityListAdapter.getItem(position).equals(curCity)) {
                    setCurrentCity(mCityListAdapter.getItem(position));
                } else {
                    setCurrentCity(curCity);
                }
            }
        });
    }
}
