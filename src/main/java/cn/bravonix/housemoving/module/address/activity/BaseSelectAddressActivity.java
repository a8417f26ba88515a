/*
 * An abstract screen for picking a moving address on an AMap map. The user drags the map under a
 * fixed pin, searches by keyword, or picks from a list of the stored current location and recent
 * local addresses. Camera stops are reverse-geocoded to fill the address labels and the nearby POI
 * list. onCreate runs initData, initMap, initView, setupSubclassViews, bindSearchInput and
 * loadLimitPoints in that order, and subclasses supply list display, history checks, city config
 * and the final submit. addressList, selectedPoi, centerLatLng and the flags geocodeOnCameraIdle,
 * ignoreTextChange, poiListVisible and emptyQuery are shared state that decides which callback may
 * change the list and labels.
 */
package cn.bravonix.housemoving.module.address.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.module.address.utils.SelectAddressManager;
import cn.bravonix.housemoving.module.db.LocalStorePoi;
import cn.bravonix.housemoving.module.map.LocationUtils;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.POiListItemAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.LimitPointBean;
import cn.bravonix.housemoving.newlevel.beans.event.SubCityChangeEventBean;
import cn.bravonix.housemoving.newlevel.component.DividerDecoration;
import cn.bravonix.housemoving.newlevel.utils.AMapUtil;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.storage.StorageNowLocationInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.SideIndexBar;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;
import cn.bravonix.housemoving.utils.PhoneContentUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravonix.housemoving.gen.LocalStorePoiDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Subclasses fill in the abstract hooks. This class owns the map listeners, the POI keyword
 * search, the reverse geocoding and the local history table, and it receives route distance
 * results from SelectAddressManager through CalueDistanceListener.
 */
public abstract class BaseSelectAddressActivity extends FastActivity implements AMap.OnMapLoadedListener,
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, SelectAddressManager.CalueDistanceListener {

    private static final String LOG_TAG = "AddressActivity";
    /**
     * Request code for the contact picker started from ivChoosePhoneNumber; onActivityResult
     * matches it to fill etPhone.
     */
    public static final int REQUEST_CODE_CONTACT = 1;

    private static final int REQUEST_CODE_DEFAULT = 1;

    /**
     * deliverType 0 makes picked BRPoi objects carry deliver type 1 and shows the move-out hint;
     * any other value gives type 2 and the move-in hint.
     */
    public static final int DELIVER_TYPE_MOVE_OUT = 0;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_city_spinner)
    TextView tvCitySpinner;
    @BindView(R.id.et_city_search)
    EditText etCitySearch;

    @BindView(R.id.line_view)
    View lineView;

    @BindView(R.id.et_address_search)
    EditText etAddressSearch;

    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.iv_location_point)
    ImageView ivLocationPoint;
    @BindView(R.id.ibn_relocation)
    ImageButton ibnRelocation;

    @BindView(R.id.ll_address_main)
    LinearLayout llAddressMain;

    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.remark_explain_text)
    TextView remarkExplainText;

    @BindView(R.id.et_other_address)
    EditText etOtherAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.ll_main_address_bar)
    LinearLayout llMainAddressBar;

    @BindView(R.id.ll_buttom_bar)
    LinearLayout llButtomBar;


    @BindView(R.id.rl_phone_bar)
    RelativeLayout rlPhoneBar;

    @BindView(R.id.iv_choose_phone_number)
    ImageView ivChoosePhoneNumber;
    @BindView(R.id.cp_overlay)
    TextView cpOverlay;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar cpSideIndexBar;
    @BindView(R.id.iv_phone_input_icon)
    ImageView ivPhoneInputIcon;
    @BindView(R.id.iv_street_input_icon)
    ImageView ivStreetInputIcon;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Read from the "bundleValue" extra in initData; when it is absent the activity finishes.
     */
    Bundle intentBundle;

    protected AMap aMap;

    SelectAddressManager addressManager;

    protected Handler handler;

    /**
     * Screen point converted to a LatLng in onCameraChangeFinish, where it is retaken from
     * ivLocationPoint's window position, so the pin image's top-left corner decides which spot is
     * geocoded.
     */
    private Point screenCenter;

    private LatLng centerLatLng;


    /**
     * Null when initMap builds poiSearch; searchPoi builds a new query before every search.
     */
    private PoiSearch.Query poiQuery;

    private PoiSearch poiSearch;

    /**
     * POIs from the latest reverse geocode, each stamped with the geocoded city name before
     * display.
     */
    private List<PoiItem> poiItems;

    /**
     * Set around programmatic edits of etAddressSearch so the next debounced text event is
     * consumed once and cleared instead of starting a search or a history refresh.
     */
    public boolean ignoreTextChange;

    /**
     * Gates both camera callbacks: while false, camera moves neither hide the bars nor geocode.
     * refreshHistory sets it false and a list item click sets it true.
     */
    protected boolean poiListVisible;

    LinearLayoutManager layoutManager;

    protected POiListItemAdapter listAdapter;

    /**
     * formatAddress and street hold the two label lines. reverseGeocode and applySelectedPoi write
     * them, and applyPoi shows these fields rather than the BRPoi it receives.
     */
    private String formatAddress;

    private String street;

    /**
     * City of the last reverse geocode or located spot; currentCity is the one that drives
     * searches and history.
     */
    private String city;

    //城市名
    protected String currentCity;
    //行政区划名
    public String district;

    protected CityAttributeBean cityAttribute;

    protected CityAttributeBean.SettingBean.ServiceBean serviceSetting;
    //选中的地点信息
    private BRPoi selectedPoi;

    /**
     * The one list handed to POiListItemAdapter in initView; every refresh clears and refills this
     * same object and then notifies, so replacing the reference would detach the adapter.
     */
    private List<CommonAddress> addressList = new ArrayList<>();

    /**
     * When false, the next camera stop that passes the poiListVisible gate skips reverse geocoding
     * and sets this back to true.
     */
    private boolean geocodeOnCameraIdle = true;

    protected DividerDecoration divider;

    /**
     * Appended to by loadLimitPoints when the request succeeds; never cleared here.
     */
    List<LimitPointBean> limitPoints = new ArrayList<>();

    protected int deliverType;

    protected int maxHistoryCount = 5;

    /**
     * Passed unchanged to the SelectAddressManager constructor in initData, which runs right after
     * loadCityConfig.
     */
    List<BRPoi> historyPois;

    /**
     * Stays -1 until onDistanceCalculated stores a distance; routeFailed is set by onRouteError
     * and cleared on success.
     */
    protected float routeDistance = -1.0f;

    boolean routeFailed;

    /**
     * True while the search box is blank, so a POI result that arrives late for an earlier keyword
     * is dropped instead of replacing the history list.
     */
    private boolean emptyQuery = false;

    /**
     * Applies the custom style only when the external "amap" directory exists, turns off zoom
     * buttons and rotation, and records the map's on-screen top-left as a first screenCenter.
     * poiSearch is created with a null query; searchPoi sets a real one before each search.
     */
    private void initMap() {

        //设置地图样式
        File customStyleCache = context.getApplicationContext().getExternalFilesDir(
                "amap");
        if (customStyleCache != null) {
            String dir = customStyleCache.getAbsolutePath();
            if (!StringUtils.isNullOrEmpty(dir)) {
                aMap.setCustomMapStyle(new CustomMapStyleOptions()
                        .setEnable(true)
                        .setStyleDataPath(dir + "/style.data")
                        .setStyleExtraPath(dir + "/style_extra.data"));
            }
        }

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);

        int[] local = new int[2];
        mapView.getLocationInWindow(local);
        // Both calls write the same array, so the on-screen position wins.
        mapView.getLocationOnScreen(local);
        screenCenter = new Point(local[0], local[1]);

        poiSearch = new PoiSearch(context, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
    }

    private void setMapListeners() {
        aMap.setOnMapLoadedListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * 定位当前地址
     */
    final void locateCurrent() {

        //注册一个定位的监听器，接受到定位信息后将会回调到参数listener中
        LocationUtils.getInstance(context).setLocationListener(bdLocation -> {
            InputMethodUnitls.hideKeyboard(etAddressSearch);

            //获取位置信息
            BRLocation brLocation = bdLocation;
            //保存位置信息
            StorageNowLocationInfo storageNowLocationInfo = new StorageNowLocationInfo();
            storageNowLocationInfo.set(brLocation);

            //把地图中心点移动到用户当前所在位置
            BRPoi brPoi = new BRPoi(brLocation);
            //设置下单类型
            brPoi.setDeliverType(deliverType == 0 ? 1 : 2);
            int[] local = new int[2];
            mapView.getLocationInWindow(local);
            mapView.getLocationOnScreen(local);
            screenCenter = new Point(local[0], local[1]);
            // isHistory false here, so the camera animates to the fix and geocoding is skipped for
            // that stop.
            applySelectedPoi(brPoi, true, false, true);
        });
        try {
            LocationUtils.getInstance(context).startLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据当前更新时间,降序排序
     *
     * @param lists
     */
    private void sortAndShowAddresses(List<CommonAddress> lists) {

        if (lists != null) {
            addressList.clear();
            addressList.addAll(lists);
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getLast_use_time() == null || TextUtils.isEmpty(lists.get(i).getLast_use_time())) {
                    lists.get(i).setLast_use_time("0000-00-00 00:00:00");
                }
            }
            Collections.sort(addressList, new Comparator<CommonAddress>() {
                @Override
                public int compare(CommonAddress lhs, CommonAddress rhs) {
                    if (lhs.getTime() > rhs.getTime()) {
                        return -1;
                    } else if (lhs.getTime() < rhs.getTime()) {
                        return 1;
                    }
                    return 0;
                }
            });
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 显示位置列表
     *
     * @param poiItems
     */
    private void showPoiItems(List<PoiItem> poiItems) {

        if (poiItems != null) {

            List<CommonAddress> caList = new ArrayList<>();

            for (PoiItem item : poiItems) {
                caList.add(new CommonAddress(item));
            }

            sortAndShowAddresses(caList);
        }


    }


    /**
     * Target centerLatLng, zoom 18, tilt 0, bearing 0. The animation ends in onCameraChangeFinish.
     */
    private void moveCameraToCenter() {

        CameraPosition cameraPosition = new CameraPosition(centerLatLng, 18, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.animateCamera(cameraUpdate);
    }

    /**
     * Inserts the POI into the local table unless a row already matches both its latitude and
     * longitude, or has the same address text. Either match is enough to skip the insert. New rows
     * get higher ids, and refreshHistory lists by id descending, so the newest save shows first.
     */
    private void saveLocalPoi(BRPoi poi) {

        LocalStorePoiDao localStorePoiDao = ApplicationController.getInstance().getDaoSession().getLocalStorePoiDao();
        QueryBuilder<LocalStorePoi> queryBuilder = localStorePoiDao.queryBuilder();
        queryBuilder.whereOr(
                localStorePoiDao.queryBuilder().and(
                        LocalStorePoiDao.Properties.Lat.eq(poi.getDeliverLat()),
                        LocalStorePoiDao.Properties.Lng.eq(poi.getDeliverLng())),
                LocalStorePoiDao.Properties.Address.eq(poi.getDeliverAddress()));

        List<LocalStorePoi> localStorePoiList = queryBuilder.list();
        if (localStorePoiList.size() == 0) {
            LocalStorePoi localStorePoi = new LocalStorePoi();
            localStorePoi.setCity(poi.getDeliverCity());
            localStorePoi.setAddress(poi.getDeliverAddress());
            localStorePoi.setDistrict(poi.getDeliverDistrict());
            localStorePoi.setAddressremark(poi.getDeliverRemark());
            localStorePoi.setLat(poi.getDeliverLat());
            localStorePoi.setLng(poi.getDeliverLng());
            localStorePoiDao.insert(localStorePoi);
        }

    }

    /**
     * 关键字搜索
     */
    private void searchPoi() {

        //构造PoiSearch.Query
        poiQuery = new PoiSearch.Query(etAddressSearch.getText().toString(), "", CommonUtils.normalizeCityName(currentCity));
        poiQuery.setPageSize(20);
        poiQuery.setCityLimit(true);
        poiQuery.setPageNum(0);
        //将查询信息同步到PoiSearch
        poiSearch.setQuery(poiQuery);
        //进行异步查询
        poiSearch.searchPOIAsyn();

    }


    /**
     * 反geo地址编码
     *
     * @param cameraPosition
     */
    private void reverseGeocode(final LatLng cameraPosition) {

        //构造GeocodeSearch
        final GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        //设置回调函数
        GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {

                if (result != null && remarkText != null) {

                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    if (regeocodeAddress != null) {
                        city = regeocodeAddress.getCity();
                        district = regeocodeAddress.getDistrict();
                        formatAddress = regeocodeAddress.getFormatAddress();
                        // Street name and house number are joined with no separator.
                        street = regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber();
                        remarkText.setText(formatAddress);
                        remarkExplainText.setText(street);
                        remarkExplainText.setVisibility(StringUtils.isNullOrEmpty(street) ? View.GONE : View.VISIBLE);

                        List<PoiItem> regeocodePois = regeocodeAddress.getPois();

                        if (regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()) {

                            // 对poiList 根据与 centerPoint的距离进行排序
                            // 从小到大
                            Collections.sort(regeocodePois, new Comparator<PoiItem>() {
                                @Override
                                public int compare(PoiItem o1, PoiItem o2) {
                                    return o1.getDistance() - o2.getDistance();
                                }
                            });
                            formatAddress = regeocodePois.get(0).getTitle();

                            if (!TextUtils.isEmpty(regeocodePois.get(0).getSnippet())) {
                                street = regeocodePois.get(0).getSnippet();
                            }

                        }


                    } else {
                        // With no address result the city falls back to the Beijing name, while
                        // formatAddress and street keep whatever they held before.
                        city = "北京";
                    }

                    BRPoi brPoi = new BRPoi();
                    brPoi.setDeliverAddress(formatAddress);
                    brPoi.setDeliverCity(city);
                    brPoi.setDeliverLat(cameraPosition.latitude);
                    brPoi.setDeliverLng(cameraPosition.longitude);
                    brPoi.setDeliverDistrict(district);
                    brPoi.setDeliverRemark(street);
                    // applyPoi re-sets the labels from the possibly POI-overridden fields and
                    // makes this the selection, without moving the camera or touching the search
                    // box.
                    applyPoi(brPoi);

                    // Same coordinates as the query point, so the next moveCameraToCenter returns
                    // here.
                    centerLatLng = AMapUtil.toLatLng(result.getRegeocodeQuery().getPoint());
                    poiItems = regeocodeAddress != null ? regeocodeAddress.getPois() : null;
                    //赋予城市名称
                    if (poiItems != null) {
                        for (PoiItem item : poiItems) {
                            item.setCityName(regeocodeAddress.getCity());
                        }
                    }
                    showPoiItems(poiItems);
                }
            }


            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        };
        //设置监听函数
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        //构造RegeocodeQuery，搜索半径1000米
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.latitude, cameraPosition.longitude), 1000f, "autonavi");
        //进行异步查询
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * Builds the Handler on the thread running onCreate and loads the stored city attribute. It
     * finishes when the bundle or the attribute is missing. currentCity is overwritten with the
     * attribute's city, replacing the value onCreate read from config. loadCityConfig runs before
     * SelectAddressManager is built, so historyPois is read after the subclass has had its turn.
     * aMap must already be set, which onCreate ensures.
     */
    public void initData() {

        handler = new Handler();

        cityAttribute = new StorageCityAttribute().get();

        intentBundle = getIntent().getBundleExtra("bundleValue");

        if (intentBundle == null || cityAttribute == null) {
            finish();
            return;
        }

        currentCity = cityAttribute.getSetting().getCity();

        loadCityConfig();
        addressManager = new SelectAddressManager(context, historyPois, aMap);
        addressManager.setDistanceListener(this);
    }

    /**
     * Text changes are debounced by 200 ms and bound to the activity through RxHelper. Each
     * settled value is handled in a fixed order: no current city means nothing happens; a pending
     * ignoreTextChange is consumed; blank text shows history; anything else starts a keyword
     * search.
     */
    protected void bindSearchInput() {
        RxTextView.afterTextChangeEvents(etAddressSearch)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxHelper.composeWithActivity(this.context))
                .subscribe(new Observer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {

                        // 当前城市为空时不搜索位置
                        if (StringUtils.isNullOrEmpty(currentCity)) {
                            return;
                        } else if (ignoreTextChange) {
                            ignoreTextChange = false;
                            return;
                        }

                        // Whitespace-only text counts as empty, so a box of spaces shows history
                        // rather than searching.
                        if (TextUtils.isEmpty(textViewAfterTextChangeEvent.getEditable().toString().trim())) {
                            emptyQuery = true;
                            refreshHistory();
                        } else {
                            emptyQuery = false;
                            searchPoi();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 地址输入框焦点控制
        etAddressSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }

                if (isSearchFocused()) {
                    return;
                }

                if (etAddressSearch.getText().toString().trim().length() == 0) {
                    refreshHistory();
                }

                llButtomBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Geocodes the currentCity name, also used as the city constraint, and animates the camera to
     * the first match at zoom 18; an empty result list leaves the camera alone.
     */
    protected void forwardGeocodeCity() {

        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

                List<GeocodeAddress> geocodeList = result.getGeocodeAddressList();

                if (geocodeList == null || geocodeList.isEmpty()) {
                    return;
                }

                LatLonPoint point = geocodeList.get(0).getLatLonPoint();
                CameraPosition cameraPosition = new CameraPosition(new LatLng(point.getLatitude(), point.getLongitude()), 18, 0, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                aMap.animateCamera(cameraUpdate);
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

            }
        };
        //设置监听函数
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        //构造GeocodeQuery
        GeocodeQuery query = new GeocodeQuery(currentCity, currentCity);
        //进行异步查询
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    /**
     * Used by the reverse geocode callback. It updates the center and labels and clears the extra
     * address field, but leaves the search box, phone and camera alone.
     */
    public void applyPoi(BRPoi brPoi) {

        centerLatLng = new LatLng(brPoi.getDeliverLat(), brPoi.getDeliverLng());
        remarkText.setText(formatAddress);
        remarkExplainText.setText(street);
        remarkExplainText.setVisibility(StringUtils.isNullOrEmpty(street) ? View.GONE : View.VISIBLE);
        InputMethodUnitls.hideKeyboard(rlRoot);

        selectedPoi = brPoi;
        etOtherAddress.setText("");
    }

    /**
     * Used for list picks and for the located position. With applyCity false, currentCity takes
     * the POI's city, so picking a result in another city switches later searches and history to
     * it. The search box is cleared with its text event suppressed, and the sub-address and phone
     * are copied from the POI. The camera moves unless the pick is a history entry.
     */
    protected void applySelectedPoi(BRPoi brPoi, boolean isLocation, boolean isHistory, boolean applyCity) {

        centerLatLng = new LatLng(brPoi.getDeliverLat(), brPoi.getDeliverLng());
        formatAddress = brPoi.getDeliverAddress();
        street = brPoi.getDeliverRemark();
        String newCity = brPoi.getDeliverCity();

        if (applyCity) {
            city = newCity;
        } else {
            currentCity = newCity;
        }

        // The camera move made by moveCameraToCenter() below must not reverse-geocode the spot.
        // That would replace the address just taken from the picked POI with whatever lies under
        // the pin. The next camera stop skips geocoding and sets the flag back to true. A history
        // pick moves no camera, so the user's next drag is geocoded.
        geocodeOnCameraIdle = isHistory;
        remarkText.setText(formatAddress);
        remarkExplainText.setVisibility(StringUtils.isNullOrEmpty(street) ? View.GONE : View.VISIBLE);
        remarkExplainText.setText(street);


        etAddressSearch.clearFocus();
        etAddressSearch.setText("");
        // Setting the flag after setText still works because the text event is only handled after
        // the 200 ms debounce.
        ignoreTextChange = true;

        // Restores focusability after clearFocus so the box can be tapped again.
        etAddressSearch.setFocusable(true);
        etAddressSearch.setFocusableInTouchMode(true);

        selectedPoi = brPoi;
        etOtherAddress.setText(brPoi.getSubAddress());
        etPhone.setText(brPoi.getDeliverPhone());

        if (!isHistory) {
            moveCameraToCenter();
        }
    }

    /**
     * Called with false before the list is refilled in refreshHistory and onPoiSearched.
     */
    protected abstract void showPoiList(boolean showList);

    protected abstract void setupSubclassViews();

    /**
     * When true, the focus listener on etAddressSearch does nothing.
     */
    protected abstract boolean isSearchFocused();

    /**
     * Decides on a list click whether the camera moves and whether the next stop is geocoded.
     */
    public abstract boolean isHistoryPoi(BRPoi brPoi);

    /**
     * Called in initData before SelectAddressManager is constructed.
     */
    protected abstract void loadCityConfig();

    /**
     * After this, camera moves no longer reach onCameraChange or onCameraChangeFinish, so dragging
     * stops geocoding.
     */
    protected void removeCameraListener() {
        aMap.removeOnCameraChangeListener(this);
    }

    /**
     * Called from onMapLoaded right after the camera move starts; the return value is ignored
     * here.
     */
    protected abstract boolean prepareMapData();

    /**
     * Only the status bar is set up here, with white and 0; widget wiring happens in initView,
     * which onCreate calls.
     */
    @Override
    protected void initViews() {

        StatusBarUtil.j(this, Color.parseColor("#ffffff"), 0);
        StatusBarUtil.u(this);

    }

    /**
     * Route result from SelectAddressManager: stores the distance, clears the failure flag and
     * turns the submit button back on with the confirm label.
     */
    @Override
    public void onDistanceCalculated(float distance) {
        routeDistance = distance;
        routeFailed = false;
        btnSubmit.setEnabled(true);
        btnSubmit.setText("确定");
    }

    protected abstract void submitPoi(BRPoi brPoi);

    /**
     * Rebuilds addressList from the stored current location first, when it is in the same city as
     * currentCity. Then come the local rows whose city equals the normalized currentCity with 市
     * appended, newest id first. Only the first five are shown and every older row is deleted, so
     * seven saved rows leave five. Rows saved under any other spelling of the city are neither
     * listed nor trimmed. poiListVisible is set false, so camera moves stop geocoding.
     */
    protected void refreshHistory() {

        if (!(recyclerView.getAdapter() instanceof POiListItemAdapter)) {
            showPoiList(false);
        }

        addressList.clear();

        BRLocation location = new StorageNowLocationInfo().get();
        if (location != null && CityDataUtils.isSameCity(context, location.getCity(), currentCity)) {
            addressList.add(new CommonAddress(location));
        }

        String searchCity = CommonUtils.normalizeCityName(currentCity);
        searchCity = searchCity + "市";

        LocalStorePoiDao localStorePoiDao = ApplicationController.getInstance().getDaoSession().getLocalStorePoiDao();
        QueryBuilder<LocalStorePoi> queryBuilder = localStorePoiDao.queryBuilder()
                .orderDesc(LocalStorePoiDao.Properties.Id)
                .where(LocalStorePoiDao.Properties.City.eq(searchCity));

        List<LocalStorePoi> localStorePoiList = queryBuilder.list();
        for (int i = 0; i < localStorePoiList.size(); i++) {
            LocalStorePoi localStorePoi = localStorePoiList.get(i);
            if (i < 5) {
                CommonAddress address = new CommonAddress(localStorePoi);
                addressList.add(address);
            } else {
                localStorePoiDao.delete(localStorePoi);
            }
        }

        recyclerView.setVisibility(View.VISIBLE);

        //是否展开列表
        poiListVisible = false;
        listAdapter.notifyDataSetChanged();

    }

    /**
     * Route failure from SelectAddressManager: re-enables the button, shows a retry toast and
     * relabels the button as retry.
     */
    @Override
    public void onRouteError(int errorCode) {
        btnSubmit.setEnabled(true);
        CommonUtils.showToast("路径规划失败,请重试!");
        routeFailed = true;
        btnSubmit.setText("重试");
    }

    /**
     * Hides the city spinner, the city search and its line. It binds the adapter to addressList
     * and wires the list click, cancel, submit, address bar, relocate and contact picker actions.
     * The search hint follows deliverType.
     */
    protected void initView() {

        tvCitySpinner.setVisibility(View.GONE);
        etCitySearch.setVisibility(View.GONE);

        lineView.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        divider = new DividerDecoration(this.context);
        recyclerView.addItemDecoration(divider);

        listAdapter = new POiListItemAdapter(addressList);
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                InputMethodUnitls.hideKeyboard(etAddressSearch);
                ignoreTextChange = true;
                poiListVisible = true;
                CommonAddress clickAddress = listAdapter.getItem(position);

                BRPoi brPoi = new BRPoi(clickAddress);
                brPoi.setDeliverType(deliverType == 0 ? 1 : 2);
                ivLocationPoint.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                llButtomBar.setVisibility(View.VISIBLE);
                llMainAddressBar.setVisibility(View.VISIBLE);
                if (clickAddress.getIsHistroy() == 0) {
                    saveLocalPoi(brPoi);
                }

                boolean isHistroy = isHistoryPoi(brPoi);

                // applyCity false: the picked item's city becomes currentCity.
                applySelectedPoi(brPoi, false, isHistroy, false);
            }
        });

        tvCancel.setOnClickListener(v -> {
            InputMethodUnitls.hideKeyboard(rlRoot);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        setMapListeners();

        btnSubmit.setOnClickListener(v -> {

            // Nothing is saved or submitted until a POI has been selected.
            if (selectedPoi == null) {
                showToast("请输入地址");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }


            // Stays disabled until onDistanceCalculated or onRouteError turns it back on.
            btnSubmit.setEnabled(false);

            saveLocalPoi(selectedPoi);
            submitPoi(selectedPoi);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 点击详细地址处
        llAddressMain.setOnClickListener(v -> {

            if (!TextUtils.isEmpty(remarkText.getText())) {
                etAddressSearch.setText(remarkText.getText().toString());
            } else {
                refreshHistory();
            }

            etAddressSearch.setFocusable(true);
            etAddressSearch.setFocusableInTouchMode(true);
            etAddressSearch.requestFocus();
            etAddressSearch.setSelection(etAddressSearch.getText().length());
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etAddressSearch, InputMethodManager.SHOW_IMPLICIT);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // 重定位
        ibnRelocation.setOnClickListener(v -> {

            //动态申请权限
            Acp.getInstance(context).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {

                    ConfigUtils.getInstance(context).putValue(ConfigEnum.LOCATION_TIME, 0L);
                    locateCurrent();
                }

                @Override
                public void onDenied(List<String> permissions) {

                    Toast.makeText(context, permissions.toString() + "权限拒绝", Toast.LENGTH_LONG).show();
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });


        //调用通讯录
        ivChoosePhoneNumber.setOnClickListener(v -> {

            //动态申请权限
            Acp.getInstance(context).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_CONTACTS)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    try {
                        Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(contactIntent, REQUEST_CODE_CONTACT);
                    } catch (ActivityNotFoundException e) {
                        CommonUtils.showToast("调用通讯录失败,请手动输入手机号码!");
                    }

                }

                @Override
                public void onDenied(List<String> permissions) {

                    Toast.makeText(context, permissions.toString() + "权限拒绝", Toast.LENGTH_LONG).show();
                }
            });

            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        //修改编辑框提示
        etAddressSearch.setHint(
                deliverType == 0 ? "请输入搬出地址"
                        : "请输入搬入地址");
    }

    /**
     * resultCode is not checked for the contact request; etPhone is replaced by whatever
     * PhoneContentUtils returns for the given data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUEST_CODE_CONTACT:

                String phoneNum = PhoneContentUtils.getPhoneNumber(context, data);
                etPhone.setText(phoneNum);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * While the camera moves and the gate is open, the relocate button, bottom bar and list are
     * hidden so the map is unobstructed.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        if (!poiListVisible) {
            return;
        }
        ibnRelocation.setVisibility(View.GONE);
        llButtomBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Restores the bars and turns the pin image's window position into a map coordinate. That
     * coordinate is reverse-geocoded unless the stop belongs to a move started by
     * applySelectedPoi, in which case the flag is reset instead.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        if (!poiListVisible) {
            return;
        }


        llButtomBar.setVisibility(View.VISIBLE);
        llSearchBar.setVisibility(View.VISIBLE);
        ibnRelocation.setVisibility(View.VISIBLE);

        if (aMap == null || aMap.getProjection() == null) {
            return;
        }

        int[] local = new int[2];
        ivLocationPoint.getLocationInWindow(local);
        screenCenter = new Point(local[0], local[1]);

        //获取地图中心位置的经纬度,从上面layout中的屏幕中心的坐标反编译过来
        LatLng target = aMap.getProjection().fromScreenLocation(screenCenter);
        //反geo
        if (geocodeOnCameraIdle) {
            reverseGeocode(target);
        } else {
            geocodeOnCameraIdle = true;
        }


    }

    /**
     * Moves to the last centerLatLng once the map can render, then lets the subclass prepare its
     * map data.
     */
    @Override
    public void onMapLoaded() {
        moveCameraToCenter();
        prepareMapData();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Ignored while the box is blank. Otherwise the list is cleared and refilled only if the box
     * still holds text, so a null result or a box cleared in the meantime leaves an empty list.
     * rCode is not inspected.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (emptyQuery) {
            return;
        }
        showPoiList(false);
        addressList.clear();
        if (poiResult != null && !TextUtils.isEmpty(etAddressSearch.getText().toString())) {

            for (PoiItem poiItem : poiResult.getPois()) {
                CommonAddress address = new CommonAddress(poiItem);
                addressList.add(address);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * mapView.onCreate must run before getMap, and aMap must exist before initData builds
     * SelectAddressManager. EventBus is registered before either early finish, so onDestroy can
     * unregister it. currentCity from config is replaced in initData, and the emptiness check runs
     * after initView. Search binding and the limit point request only start once a city is known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapView.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        aMap = mapView.getMap();

        if (aMap == null) {
            finish();
            return;
        }

        currentCity = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);

        //初始化数据
        initData();

        initMap();

        initView();

        if (TextUtils.isEmpty(currentCity)) {
            finish();
            return;
        }

        setupSubclassViews();

        bindSearchInput();

        // 加载城市道路限制点列表
        loadLimitPoints(this.context, CommonUtils.normalizeCityName(currentCity));

    }

    /**
     * Releases the map, drops pending Handler work, unregisters from EventBus and detaches the
     * location callback before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        InputMethodUnitls.hideKeyboard(rlRoot);
        //释放资源
        if (mapView != null) {
            mapView.onDestroy();
        }
        handler.removeCallbacksAndMessages(null);
        // 销毁时反注册EventBus
        EventBus.getDefault().unregister(this);
        LocationUtils.getInstance(context).removeLocationListener();

        super.onDestroy();
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. It animates to the
     * event's coordinate at zoom 18; the resulting stop is geocoded if the camera gates allow it.
     */
    @Subscribe
    public void onEventMainThread(SubCityChangeEventBean event) {
        CameraPosition cameraPosition = new CameraPosition(event.getLatLng(), 18, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.animateCamera(cameraUpdate);
    }


    /**
     * The MapView is given the activity's pause, resume and save-state calls, as the AMap SDK
     * requires.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Requests the road limit points for orderCity and appends them to limitPoints unless the
     * activity is finishing; failures are ignored and leave the list as it was.
     */
    public void loadLimitPoints(Context context, String orderCity) {
        RequestParams params = new RequestParams();
        params.put("orderCity", orderCity);
        BravoNixNetworkApi.createService(BravoNixService.class).getLimitPoints(params)
                .compose(RxHelper.composeWithActivity(this.context))
                .subscribe(new BaseObserver<List<LimitPointBean>>() {
                    @Override
                    public void onSuccess(List<LimitPointBean> limitPointBeans) {
                        if (!BaseSelectAddressActivity.this.isFinishing()) {
                            limitPoints.addAll(limitPointBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
