/*
 * Lets the user choose a service city from the server's list of open cities, or use the city found
 * by device location. On create it records the saved city, fetches the city data while a frame
 * animation plays, and caches the response. Only after a successful fetch does it fill the grid,
 * attach the item listener and try to locate the device. A failed fetch shows a reload button that
 * repeats the request. Both pick paths can call selectCity, which saves the city, updates
 * analytics and posts a CityChangedEventBean. setCityResult then returns the city to a waiting
 * caller, and the screen finishes.
 */
package cn.bravonix.housemoving.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.constant.Animation;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.module.map.LocationUtils;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.event.CityChangedEventBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PointUtils;

import com.jaeger.library.StatusBarUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCurrentCityActivity extends FastActivity {

    private final String tag = SelectCurrentCityActivity.class.getSimpleName();
    /**
     * Set to this in onCreate; used for the config write in selectCity and for the
     * permission-denied toast.
     */
    private Context context3;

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

    /**
     * State codes for loadingHandler, which masks message.what with 0x0f. LOADING reschedules
     * itself, while SUCCESS and FAILURE draw one more frame and then stop the loop.
     */
    private static final byte STATE_LOADING = 0x01;
    private static final byte STATE_SUCCESS = 0x02;
    private static final byte STATE_FAILURE = 0x03;
    /**
     * Delay between animation frames in milliseconds, so LOADING redraws about 33 times per
     * second.
     */
    private static final long FRAME_DELAY = 30;
    /**
     * Current animation frame, shared by all states; it wraps to 0 at
     * Animation.animFrameIds.length.
     */
    private int frameIndex;
    /**
     * The same list instance is handed to CityListAdapter, and currentCity() checks located cities
     * against it, so it stays empty until a fetch succeeds.
     */
    private List<String> cityList = new ArrayList<>();
    private CityListAdapter cityAdapter;
    String originalCity;//首次进入的城市

    /**
     * A caller started this way gets RESULT_OK with a BRLocation under "location" when a city is
     * picked; the back button finishes without setting a result.
     */
    public static void startForResult(Activity activity, boolean isChangeStroage, boolean isGoHome, int requestCode) {
        Intent mIntent = new Intent(activity, SelectCurrentCityActivity.class);
        mIntent.putExtra("isChangeStorage", isChangeStroage);
        mIntent.putExtra("isGoHome", isGoHome);
        activity.startActivityForResult(mIntent, requestCode);
    }

    public static void launch(Context context, boolean isChangeStroage, boolean isGoHome) {
        Intent mIntent = new Intent(context, SelectCurrentCityActivity.class);
        mIntent.putExtra("isChangeStorage", isChangeStroage);
        mIntent.putExtra("isGoHome", isGoHome);
        context.startActivity(mIntent);
    }

    /**
     * Same as launch, plus a "flag" string extra.
     */
    public static void launchWithFlag(Context context, boolean isChangeStroage, boolean isGoHome, String flag) {
        Intent mIntent = new Intent(context, SelectCurrentCityActivity.class);
        mIntent.putExtra("isChangeStorage", isChangeStroage);
        mIntent.putExtra("isGoHome", isGoHome);
        mIntent.putExtra("flag", flag);
        context.startActivity(mIntent);
    }

    /**
     * Reads the CityAttributeBean that onSuccess has just cached. If nothing is cached, the grid
     * gets no adapter and stays empty.
     */
    private void initView() {
        CityAttributeBean cityAttributeBean = new StorageCityAttribute().get();
        if (cityAttributeBean != null) {
            // Clears first so a later successful reload does not duplicate the entries.
            cityList.clear();
            cityList.addAll(cityAttributeBean.getOpenCitys());
            cityAdapter = new CityListAdapter(cityList,originalCity);
            mCityGridView.setAdapter(cityAdapter);
        }
    }

    private void setupItemClickListener() {
        mCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This compares against originalCity, the city saved on entry.
                // Tapping that city skips selectCity and posts no event,
                // but the page always closes.
                if (!cityAdapter.getItem(position).equals(originalCity)) {
                    selectCity(cityAdapter.getItem(position));//是否需要更换缓存数据
                }
                // The result is set even when the tapped city equals originalCity, so the caller
                // always receives the tapped city.
                setCityResult(cityAdapter.getItem(position));
                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Saves and syncs only a changed city. isSameCity can only be true when called from
     * currentCity(), since the grid path skips unchanged cities. For example, with originalCity
     * "A" and a located city "A", nothing is written and the event is posted with isSameCity true.
     */
    private void selectCity(String city) {
        boolean isSameCity = false;
        if (!city.equals(originalCity)) {
            ConfigUtils.getInstance(context3).putValue(ConfigEnum.CURRECT_CITY, city);
        } else {
            isSameCity = true;
        }
        if (!city.equals(originalCity)) {
            PointUtils.syncLimitPoints(context, city);
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("city", city);
            // Unregisters before registering so the analytics "city" super property holds only the
            // latest pick.
            SensorsDataAPI.sharedInstance().unregisterSuperProperty("city");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the analytics step is caught above, so this event is still posted.
        EventBus.getDefault().post(new CityChangedEventBean(city, isSameCity));
    }

    /** Hands the picked city, under "location", to a caller that started this screen for a result. */
    private void setCityResult(String city) {
        BRLocation picked = new BRLocation();
        picked.setCity(city);
        setResult(RESULT_OK, new Intent().putExtra("location", picked));
    }


    /**
     * Filled from the StorageNowLocationInfo cache or from a location fix that has an address.
     * While it is null, tapping the current-city label does nothing.
     */
    private BRLocation currentLocation;

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * A cached location is shown at once. Otherwise location permission is requested only if no
     * denial time is recorded, or if more than 86,400,000 ms (24 h) have passed since it. A denial
     * at T followed by a reopen at T+2 h skips the request and leaves the label unchanged.
     */
    private void locateCurrentCity() {
        StorageNowLocationInfo storageNowLocationInfo = new StorageNowLocationInfo();
        currentLocation = storageNowLocationInfo.get();
        if (currentLocation == null) {
            long currentTime = System.currentTimeMillis();

            if (ConfigUtils.getInstance(context).getLong(ConfigEnum.LOCATION_TIME) == 0
                    || (currentTime - ConfigUtils.getInstance(context).getLong(ConfigEnum.LOCATION_TIME)) > 24 * 60 * 60 * 1000) { //权限被拒绝后24小时内不再申请。
                Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(LOCATION_PERMISSIONS)
                        .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        LocationUtils.getInstance(context).setLocationListener(new LocationUtils.LocationListener() {
                            @Override
                            public void onLocation(BRLocation location) {
                                // A fix without an address restarts location and waits for the
                                // next callback; this repeats as long as the listener is
                                // registered.
                                if (!location.isHasAddr()) {
                                    try {
                                        LocationUtils.getInstance(context).startLocation();//定位失败，再拉起一下定位。
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return;
                                }
                                // Caching the fix lets the next visit take the cached branch
                                // without asking for permission again.
                                currentLocation = location;
                                mCurrentCity.setText(CommonUtils.normalizeCityName(location.getCity()));
                                mCurrentCity.setEnabled(true);
                                new StorageNowLocationInfo().set(location);
                            }
                        });

                        // Location starts only after the listener is set, so the first result
                        // reaches it.
                        try {
                            LocationUtils.getInstance(context).startLocation();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ConfigUtils.getInstance(context).putValue(ConfigEnum.LOCATION_TIME, System.currentTimeMillis()); //记录请求时间，24小时内不在请求。
                        Toast.makeText(context3, deniedPermissions.toString() + "权限拒绝", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            mCurrentCity.setText(CommonUtils.normalizeCityName(currentLocation.getCity()));
            mCurrentCity.setEnabled(true);
        }
    }

    /**
     * Hides the toolbar back button while no city has been saved. It runs after the fetch.
     */
    private void updateBackButton() {
        if (hasNoSavedCity()) {
            mBackBarButton.setVisibility(View.GONE);
        } else {
            mBackBarButton.setVisibility(View.VISIBLE);
        }
    }

    private void initTitle() {
        mCommonTitle.setText(R.string.select_current_city_title);
    }

    private boolean hasNoSavedCity() {
        return TextUtils.isEmpty(ConfigUtils.getInstance(this).getString(ConfigEnum.CURRECT_CITY));
    }

    /**
     * Each message advances one frame. For example, with 10 frames and frameIndex 9, it becomes 10
     * and wraps to 0. The failure frames are taken from animFrameIdsAlt by the same index, so that
     * array needs at least animFrameIds.length entries.
     */
    private Handler loadingHandler = new Handler() {
        public void handleMessage(Message message) {
            int maxFrame = Animation.animFrameIds.length;
            int what = message.what & 0x0f;
            frameIndex++;
            if (frameIndex >= maxFrame) {
                frameIndex = 0;//重新开始
            }
            if (loadingImageView != null) {
                if (what == STATE_FAILURE) {
                    loadingImageView.setImageResource(Animation.animFrameIdsAlt[frameIndex]);
                } else {
                    loadingImageView.setImageResource(Animation.animFrameIds[frameIndex]);
                }
            }
            if (what == STATE_LOADING) {
                sendEmptyMessageDelayed(message.what, FRAME_DELAY);
            } else {
                // Drops any queued LOADING message so the animation loop ends after this frame.
                loadingHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Hides the reload button and starts the animation. The saved city is sent only when one
     * exists, and update_time is always "0".
     */
    private void requestCityData() {
        reloadButton.setVisibility(View.GONE);
        loadingHandler.sendEmptyMessage(STATE_LOADING);
        RequestParams map = new RequestParams();
        map.put("update_time", "0");
        if (!TextUtils.isEmpty(ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY))) {
            map.put("city", ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY));
        }
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getCityData(map)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<CityAttributeBean>() {
                    @Override
                    public void onSuccess(CityAttributeBean cityAttributeBean) {
                        // A null view means the bindings have been cleared, so the callback stops
                        // before touching the UI.
                        if (loadingRelativeLayout == null) {
                            return;
                        }
                        // SUCCESS ends the animation loop after one frame.
                        loadingHandler.sendEmptyMessage(STATE_SUCCESS);
                        loadingRelativeLayout.setVisibility(View.GONE);
                        if (cityAttributeBean != null) {
                            new StorageCityAttribute().set(cityAttributeBean);
                            // Stores the code from the response's setting as a string under
                            // "city_code".
                            ConfigUtils.getInstance(context).putString("city_code", String.valueOf(cityAttributeBean.getSetting().getCode()));
                        }
                        // These steps run after the cache write, so initView reads this response's
                        // cities.
                        updateBackButton();
                        initTitle();
                        initView();
                        setupItemClickListener();
                        locateCurrentCity();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        // A listener is attached on each failure; it replaces the earlier one, and
                        // its click repeats the whole request.
                        reloadButton.setVisibility(View.VISIBLE);
                        loadingHandler.sendEmptyMessage(STATE_FAILURE);
                        reloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                requestCityData();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, Color.parseColor("#ffffff"),0);
        StatusBarUtil.u(this);
    }


    /**
     * Accepts the located city only if its normalized name is one of the loaded open cities;
     * otherwise it shows a toast and stays open. Before the list loads, cityList is empty and
     * every tap ends in the toast.
     */
    @OnClick(R.id.current_city_textview)
    void currentCity() {
        if (currentLocation == null) {
            return;
        }
        String city = CommonUtils.normalizeCityName(currentLocation.getCity());
        boolean cityAvailable = !StringUtils.isNullOrEmpty(city) && cityList.size() > 0 && cityList.contains(city);
        if (cityAvailable) {
            selectCity(city);
            setCityResult(city);
            finish();
        } else {
            CommonUtils.showToast("定位城市暂未开通，敬请期待。");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // statusView is used right after super.onCreate, so the views must already be bound by
        // then.
        statusView.setBackgroundColor(getResources().getColor(R.color.white));
        // Gives the placeholder the status bar's height so the content starts below the status
        // bar.
        LinearLayout.LayoutParams layoutParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.getStatusBarHeight(context));
        statusView.setLayoutParams(layoutParameters);

        context3 = this;
        // Read before the fetch, so the adapter and later comparisons use the city saved when the
        // screen opened.
        originalCity = ConfigUtils.getInstance(this).getString(ConfigEnum.CURRECT_CITY);
        requestCityData();
    }

    @Override
    protected void onDestroy() {
        // Removes the location listener and pending animation messages so neither touches this
        // screen's views after it is destroyed.
        LocationUtils.getInstance(context).removeLocationListener();
        loadingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_current_city;
    }

    /**
     * Shows one text row per open city. It shares the activity's list, and it keeps the entry city
     * only for analytics properties.
     */
    private static class CityListAdapter extends BaseAdapter {

        private List<String> cities;
        /**
         * 进入时候的城市
         */
        private String city;

        public CityListAdapter(List<String> cities,String city) {
            this.cities = cities;
            this.city=city;
        }

        @Override
        public String getItem(int position) {
            return cities.get(position);
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @SuppressLint({"ViewHolder", "ResourceAsColor"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row from the application context, so convertView is not
            // reused.
            LinearLayout itemView = (LinearLayout) View.inflate(ApplicationController.getInstance().getBaseContext(), R.layout.select_current_city_item, null);
            TextView itemTextView = itemView.findViewById(R.id.current_city_item_textview);
            String value = getItem(position);
            itemTextView.setText(value);
            try {
                // Tags the row with the target city ("new_city") and the entry city ("city") for
                // analytics click tracking.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("new_city", value);
                jsonObject.put("city",city);
                SensorsDataAPI.sharedInstance().setViewProperties(itemView, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return itemView;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }
    }
}
