/*
 * Lets the user choose a pickup or delivery address in three ways: dragging an AMap map under a
 * fixed centre pin, searching POIs by keyword, or picking from a city list. It then posts the
 * chosen BRPoi, with a detail address and an optional phone number, over EventBus and finishes.
 * onCreate reads the extras written by start and branches on "dataType": 0 drives the map with
 * camera listeners and reverse geocoding, while other values open a city list first. The fields
 * latLng, address, street, city, district and selectedPoi are shared state, overwritten in turn by
 * setSelectedPoi, showPoi, reverseGeocode, relocate and the list click handlers, and submit reads
 * selectedPoi.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.newlevel.adapter.CityListAdapter;
import cn.bravonix.housemoving.newlevel.adapter.CityListWithHeadersAdapter;
import cn.bravonix.housemoving.newlevel.adapter.POiListItemAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;
import cn.bravonix.housemoving.newlevel.beans.DomesticCityBean;
import cn.bravonix.housemoving.newlevel.beans.JsonResultDataBaseBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.beans.event.SubCityChangeEventBean;
import cn.bravonix.housemoving.newlevel.component.DividerDecoration;
import cn.bravonix.housemoving.newlevel.network.DataRequester;
import cn.bravonix.housemoving.newlevel.network.requester.HttpCallbackListener;
import cn.bravonix.housemoving.newlevel.utils.AMapUtil;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.base.FastFragmentActivity;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.map.LocationUtils;
import cn.bravonix.housemoving.module.map.bean.BRLocation;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The MapView needs the activity lifecycle forwarded to it, so onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy each call the matching MapView method.
 */
public class AddressActivity extends FastFragmentActivity {


    private static final String TAG = AddressActivity.class.getSimpleName();
    @BindView(R.id.map_view)
    MapView mapView; //底图view
    @BindView(R.id.et_address_search)
    EditText etAddressSearch;  //地址输入
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot; //放置在activity最底层，用于判定软键盘的隐藏
    @BindView(R.id.ibn_relocation)
    ImageButton ibnRelocation;//重新定位
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar; //地址查询栏
    @BindView(R.id.ll_main_address_bar)
    LinearLayout llMainAddressBar; //主地址栏
    @BindView(R.id.ll_address_main)
    LinearLayout llAddressMain; //包裹主地址和详细地址的控件
    @BindView(R.id.ll_buttom_bar)
    LinearLayout llButtomBar;//最底层输入栏
    @BindView(R.id.ll_city_spinner)
    LinearLayout llCitySpinner; //选城市 隐藏状态居多
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_location_point)
    ImageView ivLocationPoint;
    @BindView(R.id.iv_choose_phone_number)
    ImageView ivChoosePhoneNumber;//选择通讯录号码
    @BindView(R.id.rl_phone_bar)
    RelativeLayout rlPhoneBar;
    @BindView(R.id.et_phone)
    EditText etPhone;//电话号码
    @BindView(R.id.iv_phone_input_icon)
    ImageView ivPhoneInputIcon;
    @BindView(R.id.btn_submit)//提交按钮
            Button btnSubmit;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.back_barbutton)
    ImageView backBarbutton;
    @BindView(R.id.common_left_text)
    TextView commonLeftText;
    @BindView(R.id.common_right_iv)
    ImageView commonRightIv;
    @BindView(R.id.common_right_button)
    Button commonRightButton;
    @BindView(R.id.iv_street_input_icon)
    ImageView ivStreetInputIcon;
    @BindView(R.id.et_other_address)
    EditText etOtherAddress;//详细地址
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.remark_explain_text)
    TextView remarkExplainText;//地址说明
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_city_spinner)
    TextView tvCitySpinner;
    /**
     * Request code passed to startActivityForResult for the contact picker; onActivityResult
     * routes only this code to handleContactResult.
     */
    private static final int REQUEST_PICK_CONTACT = 1;//通讯录request code
    /**
     * Used when the "type" extra is missing; only TYPE_SENDER changes submit's behaviour, by
     * adding tracking events and an early phone check.
     */
    public static final int TYPE_DEFAULT = 2;// 收货地
    public static final int TYPE_SENDER = 1;// 发货地

    //发货地收货地
    private int type;

    /**
     * Values of the "dataType" extra that select where initCityList gets its cities; a value of 0
     * matches neither and selects the map-first flow in onCreate.
     */
    public static final int DATA_TYPE_OPEN_CITY = 1;
    public static final int DATA_TYPE_DOMESTIC_CITY = 2;
    /**
     * Created lazily by showDomesticCities and kept so the same instance can be removed from the
     * RecyclerView when the POI list takes over.
     */
    private StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Each call builds a default Configuration and applies it to the resources before returning
     * them, so user settings such as font scale are reset to their default values on every
     * resource lookup.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private Context context;
    /**
     * Backing list for poiAdapter, filled by both keyword search results and nearby POIs from
     * reverse geocoding; it is changed in place and followed by notifyDataSetChanged, so the
     * adapter must keep this same list instance.
     */
    private List<CommonAddress> addresses = new ArrayList<>();
    private CityAttributeBean cityAttribute;
    private CityAttributeBean.SettingBean.ServiceBean serviceBean;
    private Handler handler;
    /**
     * When false, the next camera-move finish skips reverse geocoding once and resets the flag to
     * true; setSelectedPoi clears it so its own camera move does not overwrite the chosen address.
     */
    private boolean geocodeOnCameraChange = true;
    private AMap aMap;
    /**
     * Built once in onCreate; it reads the search box text at the moment it runs, not at the
     * moment it was posted.
     */
    private Runnable searchRunnable;
    /**
     * Null when poiSearch is constructed; searchRunnable replaces it with a fresh query before
     * each asynchronous search.
     */
    private PoiSearch.Query query;
    private LinkedList<CitysBean> cityBeans = new LinkedList<>();
    private PoiSearch poiSearch;
    /**
     * Null until a POI is chosen, set or located; submit re-enables the button and returns without
     * posting while it is null.
     */
    private BRPoi selectedPoi;//当前选中的poi 用以收货地址页保存
    private List<PoiItem> poiItems;
    private LatLng latLng;
    private String address;
    private String street;
    private String city;
    private String district;
    private CityListWithHeadersAdapter headersAdapter;
    private DividerDecoration dividerDecoration;
    /**
     * Starts as the map view's top-left position and is recomputed from the pin's window position
     * each time the camera stops moving.
     */
    private Point screenPoint;
    /**
     * City limit for keyword POI search; it starts from the stored city attribute and changes when
     * a city is picked from a list.
     */
    private String currentCity;
    private POiListItemAdapter poiAdapter;
    /**
     * Cached result of the domestic-cities request, so reopening the city list does not fetch it
     * again.
     */
    private List<DomesticCityBean> domesticCities;

    /**
     * The priceTag travels as "position" and is echoed back in the result event. uuid, brPoi and
     * lastCity are only added when non-empty or non-null, so readers get null for them otherwise;
     * a null uuid also selects the tracking event names in submit.
     */
    public static void start(Context context, int type, int priceTag, boolean needSelectCity, int addressDataType, String lastCity, String uuid, BRPoi brPoi) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", priceTag);
        intent.putExtra("showSubCity", needSelectCity);
        intent.putExtra("dataType", addressDataType);
        if (!TextUtils.isEmpty(uuid)) {
            intent.putExtra("uuid", uuid);
        }
        if (brPoi != null) {
            intent.putExtra("brPoi", brPoi);
        }
        if (!TextUtils.isEmpty(lastCity)) {
            intent.putExtra("lastCity", lastCity);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so that the @BindView fields resolve against
        // the inflated layout.
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        context = this;
        handler = new Handler();
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);
        cityAttribute = new StorageCityAttribute().get();
        // currentCity initially comes from the stored city attribute and limits keyword POI
        // searches until a city is picked.
        currentCity = cityAttribute.getSetting().getCity();
        commonTitle.setText("选择地址");
        // mapView.onCreate has to run before getMap so that the AMap instance exists; aMap is used
        // by every camera and listener method below.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        dividerDecoration = new DividerDecoration(context);
        recyclerView.addItemDecoration(dividerDecoration);
        BRPoi parcelableExtra = getIntent().getParcelableExtra("brPoi");

        // A "dataType" of 0 selects the map-first flow. The open-city and domestic-city values
        // skip this block and start from a city list instead.
        if (getIntent().getExtras().getInt("dataType") == 0) {
            //新地址库
            if (TextUtils.isEmpty((CharSequence) ConfigUtils.getInstance(this).getString(ConfigEnum.CURRECT_CITY))) {
                // Without a stored current city, the activity closes immediately.
                finish();
            } else if (parcelableExtra != null) {
                setSelectedPoi(parcelableExtra);
            } else {
                // Falls back to the cached device location; reverseGeocode then refreshes the
                // address text and the nearby POI list for that point.
                BRLocation brLocation = ConfigUtils.getInstance(context).getParcelable(ConfigEnum.CURRECT_LOCATION, BRLocation.class);
                if (brLocation == null) {
                    remarkExplainText.setVisibility(View.GONE);
                } else {

                    latLng = new LatLng(brLocation.getLatitude(), brLocation.getLongitude());

                    address = brLocation.getAddrStr();
                    city = brLocation.getCity();
                    street = brLocation.getStreet();
                    remarkText.setText(brLocation.getStreet());
                    remarkExplainText.setText(brLocation.getAddrStr());

                    setSelectedPoi(new BRPoi(brLocation));
                    reverseGeocode(latLng);
                }
            }
        }
        // The city label shows the normalised city name when one was set above; otherwise it shows
        // a fixed default city.
        if (city != null && !address.equals("")) {
            tvCitySpinner.setText(CommonUtils.normalizeCityName(city));
        } else {
            tvCitySpinner.setText("北京");
        }

        // getLocationOnScreen overwrites the window coordinates written into the same array, so
        // screenPoint ends up as the map's on-screen top-left.
        int[] images = new int[2];
        mapView.getLocationInWindow(images);
        mapView.getLocationOnScreen(images);
        screenPoint = new Point(images[0], images[1]);

        poiAdapter = new POiListItemAdapter(addresses);
        // Turns the tapped CommonAddress into a BRPoi, moves the camera to it, and restores the
        // map view. The map listeners are reinstalled because picking a city clears them.
        poiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                CommonAddress item = poiAdapter.getItem(i);
                BRPoi brPoi = new BRPoi();
                brPoi.setDeliverAddress(item.getAddress());
                brPoi.setDeliverCity(item.getCity());
                brPoi.setDeliverLat(item.getLat());
                brPoi.setDeliverLng(item.getLng());
                brPoi.setDeliverDistrict(item.getDistrict());
                brPoi.setDeliverRemark(item.getAddressremark());
                setSelectedPoi(brPoi);
                ivLocationPoint.setVisibility(View.VISIBLE);
                llSearchBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

                llButtomBar.setVisibility(View.VISIBLE);
                llMainAddressBar.setVisibility(View.VISIBLE);

                initMapListeners();
            }
        });
        backBarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled to stop double submission; submit re-enables it on every validation
                // failure, and success finishes the activity.
                btnSubmit.setEnabled(false);
                submit(selectedPoi);
            }
        });
        // Registered here and unregistered in onDestroy; it delivers SubCityChangeEventBean to
        // onEventMainThread.
        EventBus.getDefault().register(this);

        //点击地址后，显示地址选择搜索条
        llAddressMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchBar.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(remarkText.getText())) {
                    etAddressSearch.setText(remarkText.getText().toString());
                }
                etAddressSearch.requestFocus();
                InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(etAddressSearch, InputMethodManager.SHOW_IMPLICIT);
                etAddressSearch.setSelection(0, etAddressSearch.getText().length());
            }
        });
        //重新定位
        ibnRelocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });

        if (getIntent().getBooleanExtra("showSubCity", false)) {
            llCitySpinner.setVisibility(View.VISIBLE);
        } else {
            llCitySpinner.setVisibility(View.GONE);
        }

        ivChoosePhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // READ_CONTACTS is requested at runtime through Acp. Only when it is granted does
                // the contact picker open, and its result comes back through onActivityResult with
                // REQUEST_PICK_CONTACT.
                Acp.getInstance(context).request(new AcpOptions.Builder()
                                .setPermissions(new String[]{Manifest.permission.READ_CONTACTS}).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                startActivityForResult(intent, REQUEST_PICK_CONTACT);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // On denial, the toast shows the list of denied permission names
                                // followed by a fixed message.
                                Toast.makeText(context, permissions.toString() + "权限拒绝", Toast.LENGTH_LONG).show();
                            }
                        }
                );


            }
        });

        // Reopening the city list rebuilds it from scratch each time, hides the bottom bar and
        // closes the keyboard.
        llCitySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initCityList();
                recyclerView.setVisibility(View.VISIBLE);
                llButtomBar.setVisibility(View.GONE);
                InputMethodUnitls.hideKeyboard(rlRoot);
            }
        });
        // query is still null here; searchRunnable sets a real query before each searchPOIAsyn
        // call.
        poiSearch = new PoiSearch(context, query);
        // Switches the RecyclerView from a city list to the POI list. The sticky headers are
        // removed, and the divider is removed before being re-added so it is never stacked twice.
        // Side padding is 20dp, where the city list uses none.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                recyclerView.setVisibility(View.VISIBLE);
                llButtomBar.setVisibility(View.GONE);
                recyclerView.removeItemDecoration(stickyDecoration);
                recyclerView.removeItemDecoration(dividerDecoration);
                recyclerView.addItemDecoration(dividerDecoration);
                recyclerView.setAdapter(poiAdapter);
                recyclerView.setPadding(AndroidUtils.dpToPx(context, 20), 0, AndroidUtils.dpToPx(context, 20), 0);
                addresses.clear();

                // If the search box was emptied while the request was in flight, the results are
                // discarded and the list stays cleared.
                if (poiResult != null && !TextUtils.isEmpty(etAddressSearch.getText().toString())) {
                    List<PoiItem> pois = poiResult.getPois();
                    for (PoiItem item : pois) {
                        CommonAddress address = new CommonAddress(item);
                        addresses.add(address);
                    }
                }
                // When nothing matched, the empty list is hidden and the bottom bar is shown
                // again.
                if (addresses.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    llButtomBar.setVisibility(View.VISIBLE);
                }
                poiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Each run builds a new query for the current text, asking for page 0 with at most 20
        // items. setCityLimit(true) keeps results inside currentCity.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                query = new PoiSearch.Query(etAddressSearch.getText().toString(), null, currentCity);
                // keyWord表示搜索字符串，
                // cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，空字符串表示全国
                //cityCode、adCode
                //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                query.setCityLimit(true);
                query.setPageNum(0);//设置查询页码
                poiSearch.setQuery(query);
                poiSearch.searchPOIAsyn();
            }
        };
        // Removing before posting leaves at most one pending search per message-loop turn; the
        // post has no delay, so each edit still leads to a search. Blank or whitespace-only text
        // cancels any pending search and empties the list.
        etAddressSearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {

                if (TextUtils.isEmpty(s.toString().trim())) {
                    handler.removeCallbacks(searchRunnable);
                    addresses.clear();
                    poiAdapter.notifyDataSetChanged();
                } else {
                    handler.removeCallbacks(searchRunnable);
                    handler.post(searchRunnable);
                }

            }
        });
        // Cancel closes the search UI and returns to the bottom input bar without changing the
        // selection.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                llButtomBar.setVisibility(View.VISIBLE);
            }
        });
        // Map flow: camera listeners drive reverse geocoding, and focusing the detail-address
        // field closes the search UI. Otherwise the city list is shown first, with the pin and
        // address bar hidden until a city is chosen.
        if (getIntent().getExtras().getInt("dataType") == 0) {
            initMapListeners();
            etOtherAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        llSearchBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        llButtomBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            //老地址库
            llSearchBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llButtomBar.setVisibility(View.GONE);
            ivLocationPoint.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            llMainAddressBar.setVisibility(View.GONE);
            initCityList();
        }
    }

    @Override
    public void onDestroy() {
        // The null check allows for a MapView that was never bound, for example when the layout
        // failed to inflate.
        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Centres the map on the event's point at zoom 18 with tilt 0 and bearing 0. If the camera
     * listeners are installed, the move finishing triggers a reverse geocode of the new centre.
     */
    @Subscribe
    public void onEventMainThread(SubCityChangeEventBean eventBean) {

        CameraUpdate cameraUpDate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(eventBean.getLatLng(), 18, 0, 0));
        aMap.animateCamera(cameraUpDate);
    }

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
     * Rebuilds cityBeans according to the "dataType" extra. The open-city list is built
     * synchronously from cached settings, while the domestic list may need a network request.
     */
    private void initCityList() {
        cityBeans.clear();
        int addressDataType = getIntent().getExtras().getInt("dataType");
        switch (addressDataType) {
            case DATA_TYPE_OPEN_CITY:
                // Scans every service and keeps the last one whose type is 8; its open cities fill
                // the list.
                for (CityAttributeBean.SettingBean.ServiceBean cityBean :
                        cityAttribute.getSetting().getService()
                        ) {
                    if (cityBean.getType() == 8) {
                        serviceBean = cityBean;
                    }
                }

                String cityName = getIntent().getStringExtra("lastCity");
                for (String city :
                        serviceBean.getOpenCity()) {

                    // The caller's lastCity is excluded by normalised name. For example, if
                    // lastCity normalises to the same name as an open city, that city is skipped.
                    if (!TextUtils.isEmpty(cityName) && CommonUtils.normalizeCityName(city).equals(CommonUtils.normalizeCityName(cityName))) {
                        continue;
                    }
                    // Every open city is given the same first letter, "A", so they share one
                    // group.
                    cityBeans.add(new CitysBean(city, "A"));
                }

                CityListAdapter cityListAdapter = new CityListAdapter(cityBeans);
                // Picking a city sets both city and currentCity, clears the search text and
                // detaches the map listeners, so the camera move to the city does not reverse
                // geocode and replace the address.
                cityListAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        remarkExplainText.setVisibility(View.VISIBLE);
                        city = cityBeans.get(i).getName();

                        currentCity = cityBeans.get(i).getName();
                        tvCitySpinner.setText(CommonUtils.normalizeCityName(city));
                        etAddressSearch.setText("");
                        recyclerView.setVisibility(View.GONE);
                        llMainAddressBar.setVisibility(View.VISIBLE);
                        clearMapListeners();
                        moveToCity();
                        moveToCity();
                    }
                });
                // The first remaining city is preselected as city and currentCity before the user
                // picks one.
                city = cityBeans.get(0).getName();
                currentCity = cityBeans.get(0).getName();
                tvCitySpinner.setText(CommonUtils.normalizeCityName(cityBeans.get(0).getName()));
                recyclerView.setAdapter(cityListAdapter);
                cityListAdapter.notifyDataSetChanged();

                etOtherAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            llSearchBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            llButtomBar.setVisibility(View.VISIBLE);
                        }
                    }
                });
                recyclerView.setVisibility(View.VISIBLE);

                break;
            case DATA_TYPE_DOMESTIC_CITY:
                // Fetches the domestic cities only once. On a network error it shows a toast and
                // closes the activity, because there is no list to show.
                if (domesticCities == null || domesticCities.isEmpty()) {
                    DataRequester.getInstance(context).requestDomesticCities(new HttpCallbackListener<JsonResultDataBaseBean<List<DomesticCityBean>>>() {
                        @Override
                        public void onResponse(Bundle paramBundle, String RequestHeader, JsonResultDataBaseBean<List<DomesticCityBean>> paramModel) {
                            domesticCities = paramModel.getData();
                            showDomesticCities();

                        }

                        @Override
                        public void onError(Bundle paramBundle, String requestHeader, int statusCode, String paramInputStream, String responseString, Exception paramException) {
                            Toast.makeText(context, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            finish();

                        }

                        @Override
                        public void onComplete(Bundle paramBundle, String requestHeader, boolean isloading) {

                        }
                    });
                } else {
                    showDomesticCities();

                }
                break;
            default:
                break;
        }

    }

    /**
     * Filters out lastCity, sorts by first letter and shows the cities under sticky letter
     * headers.
     */
    private void showDomesticCities() {
        if (domesticCities != null) {
            recyclerView.setVisibility(View.VISIBLE);
            cityBeans.clear();
            String cityName = getIntent().getStringExtra("lastCity");
            for (DomesticCityBean cityBean : domesticCities) {

                if (!TextUtils.isEmpty(cityName) && CommonUtils.normalizeCityName(cityBean.getName()).equals(CommonUtils.normalizeCityName(cityName))) {
                    continue;
                }
                cityBeans.add(new CitysBean(cityBean.getName(), cityBean.getFirstletter()));
            }
            // Collections.sort is stable, so cities that share a first letter keep the server's
            // order. For example, C1, B1, C2 becomes B1, C1, C2.
            Collections.sort(cityBeans, new Comparator<CitysBean>() {
                @Override
                public int compare(CitysBean o1, CitysBean o2) {
                    return o1.getFirstletter().compareTo(o2.getFirstletter());
                }
            });
            headersAdapter = new CityListWithHeadersAdapter(context);
            headersAdapter.addItems(cityBeans);
            recyclerView.setAdapter(headersAdapter);
            // The sticky decoration is created once; both decorations are removed before it is
            // added, so repeated calls never stack decorations.
            if (stickyDecoration == null) {
                stickyDecoration = new StickyRecyclerHeadersDecoration(headersAdapter);
            }

            recyclerView.removeItemDecoration(dividerDecoration);
            recyclerView.removeItemDecoration(stickyDecoration);
            recyclerView.addItemDecoration(stickyDecoration);


            // Zero padding is used here, while the POI list sets 20dp on each side, because both
            // lists share one RecyclerView.
            recyclerView.setPadding(0, 0, 0, 0);
            headersAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    city = cityBeans.get(position).getName();

                    currentCity = cityBeans.get(position).getName();
                    tvCitySpinner.setText(CommonUtils.normalizeCityName(city));
                    etAddressSearch.setText("");
                    recyclerView.setVisibility(View.GONE);
                    llMainAddressBar.setVisibility(View.VISIBLE);
                    clearMapListeners();
                    moveToCity();
                }
            });
            // Preselects the first sorted city, matching the open-city path.
            city = cityBeans.get(0).getName();

            currentCity = cityBeans.get(0).getName();
            tvCitySpinner.setText(CommonUtils.normalizeCityName(cityBeans.get(0).getName()));
            headersAdapter.notifyDataSetChanged();

            etOtherAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        llSearchBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        llButtomBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Reached when the fetch returned no data list, which is treated like a network error.
            Toast.makeText(context, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * onMapLoaded centres the camera on latLng. While the camera moves, the overlays and keyboard
     * are hidden. When it stops, the pin's window position is converted to a map coordinate and
     * reverse geocoded, unless setSelectedPoi has asked to skip one geocode.
     */
    private void initMapListeners() {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                moveToTarget();
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                ibnRelocation.setVisibility(View.GONE);
                llButtomBar.setVisibility(View.GONE);
                llSearchBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                InputMethodUnitls.hideKeyboard(rlRoot);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                llButtomBar.setVisibility(View.VISIBLE);
                ibnRelocation.setVisibility(View.VISIBLE);
                // The bars are shown again before this check, so they reappear even when no
                // projection is available for the conversion.
                if (aMap == null || aMap.getProjection() == null) return;
                int[] screenImage = new int[2];
                ivLocationPoint.getLocationInWindow(screenImage);
                screenPoint = new Point(screenImage[0], screenImage[1]);
                LatLng target = aMap.getProjection().fromScreenLocation(screenPoint);

                // One suppression per setSelectedPoi call. setSelectedPoi sets the flag to false,
                // its camera move finishes here and the flag is set back to true without a
                // geocode, and the next user drag geocodes normally.
                if (geocodeOnCameraChange) {
                    reverseGeocode(target);
                } else {
                    geocodeOnCameraChange = true;
                }
            }
        });
    }

    /**
     * Forward geocodes the city name, with the same name as the search city, and centres the map
     * on the first hit at zoom 18. With no hit, the camera stays where it is.
     */
    private void moveToCity() {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                List<GeocodeAddress> geocodeAddressList = geocodeResult == null ? null : geocodeResult.getGeocodeAddressList();
                if (geocodeAddressList == null || geocodeAddressList.isEmpty()) {
                    return;
                }
                LatLonPoint latLonPoint = geocodeAddressList.get(0).getLatLonPoint();
                CameraUpdate cameraUpDate = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), 18, 0, 0));
                aMap.animateCamera(cameraUpDate);

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        String cityName = city;
        geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(cityName, cityName));
    }

    /**
     * Registers a listener before starting location. Each fix is cached as the current location,
     * refreshes the address fields and text, and becomes the selection through setSelectedPoi,
     * which also moves the camera.
     */
    private void relocate() {
        LocationUtils.getInstance().addLocationListener(new LocationUtils.LocationListener() {
            @Override
            public void onLocationChanged(BRLocation location) {


                ConfigUtils.getInstance(context).putParcelable(ConfigEnum.CURRECT_LOCATION, location);
                city = location.getCity();
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                address = location.getAddrStr();
                city = location.getCity();
                district = location.getStreet();
                street = location.getStreet();
                remarkText.setText(location.getStreet());
                remarkExplainText.setText(location.getAddrStr());
                int[] images = new int[2];
                mapView.getLocationInWindow(images);
                mapView.getLocationOnScreen(images);
                screenPoint = new Point(images[0], images[1]);

                setSelectedPoi(new BRPoi(location));
            }
        });
        // If starting location throws, the error is printed and the current selection stays in
        // place.
        try {
            LocationUtils.getInstance().startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always targets the latLng field, so callers must set latLng first; zoom is 18, with tilt and
     * bearing 0.
     */
    private void moveToTarget() {
        CameraUpdate cameraUpDate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18, 0, 0));
        aMap.animateCamera(cameraUpDate);
    }

    /**
     * With both listeners removed, camera moves no longer hide the bars or trigger reverse
     * geocoding until initMapListeners runs again.
     */
    private void clearMapListeners() {
        aMap.setOnMapLoadedListener(null);
        aMap.setOnCameraChangeListener(null);
    }

    /**
     * Makes the POI the current selection. The flag is cleared before moveToTarget so the
     * camera-move finish does not reverse geocode and replace this address. The POI's remark
     * becomes the street line, and its sub-address and phone are copied into the input fields.
     */
    public void setSelectedPoi(BRPoi brPoi) {
        latLng = new LatLng(brPoi.getDeliverLat(), brPoi.getDeliverLng());
        address = brPoi.getDeliverAddress();
        street = brPoi.getDeliverRemark();
        city = brPoi.getDeliverCity();
        geocodeOnCameraChange = false;
        moveToTarget();
        remarkText.setText(address);
        remarkExplainText.setText(street);

        InputMethodUnitls.hideKeyboard(rlRoot);


        this.selectedPoi = brPoi;
        etOtherAddress.setText(brPoi.getSubAddress());
        etPhone.setText(brPoi.getDeliverPhone());

    }

    /**
     * Updates the fields, text and selection the same way as setSelectedPoi, but does not move the
     * camera or touch geocodeOnCameraChange. It clears the detail-address field because the
     * reverse-geocoded point is a new place.
     */
    public void showPoi(BRPoi brPoi) {
        latLng = new LatLng(brPoi.getDeliverLat(), brPoi.getDeliverLng());
        address = brPoi.getDeliverAddress();
        street = brPoi.getDeliverRemark();
        city = brPoi.getDeliverCity();

        remarkText.setText(address);
        remarkExplainText.setText(street);

        InputMethodUnitls.hideKeyboard(rlRoot);
        this.selectedPoi = brPoi;

        etOtherAddress.setText("");

    }

    /**
     * Copies the given list into the backing list, fills any missing last-use time on the same
     * element objects, and sorts the backing list by getTime in descending order. For example,
     * times 5, 9, 7 become 9, 7, 5.
     */
    private void sortAddresses(List<CommonAddress> addresses) {
        if (addresses != null) {
            this.addresses.clear();
            this.addresses.addAll(addresses);
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getLast_use_time() == null ||
                        TextUtils.isEmpty(addresses.get(i).getLast_use_time())) {
                    addresses.get(i).setLast_use_time("0000-00-00 00:00:00");
                }
            }
            Collections.sort(this.addresses, new Comparator<CommonAddress>() {
                @Override
                public int compare(CommonAddress o1, CommonAddress o2) {
                    if (o1.getTime() > o2.getTime()) {
                        return -1;
                    } else if (o1.getTime() < o2.getTime()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            poiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null list leaves the displayed addresses unchanged; otherwise each PoiItem is wrapped as a
     * CommonAddress and passed through sortAddresses.
     */
    private void showNearbyPois(List<PoiItem> pois) {
        if (pois != null) {
            List<CommonAddress> addresses = new ArrayList<>();
            for (PoiItem item : pois) {
                CommonAddress address = new CommonAddress(item);
                addresses.add(address);
            }
            sortAddresses(addresses);

        }
    }

    /**
     * Asks AMap for the address within 1000 metres of the point, using the "autonavi" coordinate
     * type. The callback updates city, district, address and street, shows the result through
     * showPoi, and refreshes the nearby POI list.
     */
    private void reverseGeocode(final LatLng latLng) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                // The callback can arrive after the views are unbound, so a null remarkText or a
                // null result ends it early without changing anything.
                if (regeocodeResult == null || remarkText == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress != null) {
                    city = regeocodeAddress.getCity();
                    district = regeocodeAddress.getDistrict();
                    address = regeocodeAddress.getFormatAddress();
                    // The street line is the street name followed by the house number taken from
                    // the address's street-number part.
                    street = regeocodeAddress.getStreetNumber().getStreet() + regeocodeAddress.getStreetNumber().getNumber();
                    remarkText.setText(address);
                    remarkExplainText.setText(street);
                    List<PoiItem> pois = regeocodeAddress.getPois();
                    if (regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()) {
                        // Sorts the POIs nearest first. For example, distances 120, 40 and 300 put
                        // the 40-metre POI at index 0, and its title becomes the address; its
                        // snippet becomes the street line only when the snippet is non-empty.
                        Collections.sort(pois, new Comparator<PoiItem>() {
                            @Override
                            public int compare(PoiItem o1, PoiItem o2) {
                                return o1.getDistance() - o2.getDistance();
                            }
                        });

                        address = pois.get(0).getTitle();
                        if (!TextUtils.isEmpty(pois.get(0).getSnippet())) {
                            street = pois.get(0).getSnippet();
                        }
                    }
                } else {
                    // With no address in the result, only city falls back to a fixed default;
                    // address, street and district keep their earlier values.
                    city = "北京";
                }
                BRPoi brPoi = new BRPoi();
                brPoi.setDeliverAddress(address);
                brPoi.setDeliverCity(city);
                brPoi.setDeliverLat(latLng.latitude);
                brPoi.setDeliverLng(latLng.longitude);
                brPoi.setDeliverDistrict(district);
                brPoi.setDeliverRemark(street);
                showPoi(brPoi);
                // latLng is set back to the point that was queried, so a later moveToTarget
                // returns to this spot.
                AddressActivity.this.latLng = AMapUtil.toLatLng(regeocodeResult.getRegeocodeQuery().getPoint());
                poiItems = regeocodeAddress == null ? null : regeocodeAddress.getPois();
                if (poiItems != null) {
                    for (PoiItem item :
                            poiItems) {
                        // Each nearby POI is tagged with the geocoded city before being turned
                        // into a CommonAddress.
                        item.setCityName(regeocodeAddress.getCity());
                    }
                }
                showNearbyPois(poiItems);
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 1000, "autonavi"));
    }

    /**
     * Validates and posts the selection, then closes. Every rejection re-enables the submit button
     * so the user can try again. Phone numbers must be exactly 11 characters and start with "1":
     * for example, 13800000000 passes, while a 10-digit number or one starting with 2 fails.
     */
    public void submit(BRPoi brPoi) {
        if (brPoi == null) {
            btnSubmit.setEnabled(true);
            return;
        }
        if (type == TYPE_SENDER) {
            String uuid = getIntent().getStringExtra("uuid");
            if (!TextUtils.isEmpty(etPhone.getText())) {
                if (etPhone.getText().length() != 11 ||
                        !etPhone.getText().toString().startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    btnSubmit.setEnabled(true);
                    return;
                }

                // A null uuid selects the "Pickfrom" event names and a non-null uuid the "Pickto"
                // names, so the extra also tells the two address ends apart.
                CommonUtils.trackEvent(uuid == null ? "Pickfrom_contect" : "Pickto_contect");
            }
            if (!TextUtils.isEmpty(etOtherAddress.getText())) {
                CommonUtils.trackEvent(uuid == null ? "Pickfrom_addressnumber" : "Pickto_addressnumber");
            }
        }
        // In the map flow, the address is accepted if either its city or its normalised district
        // matches the stored current city.
        if (getIntent().getExtras().getInt("dataType") == 0) {
            //新地址库判断
            if (!CityDataUtils.isSameCity(context, brPoi.getDeliverCity(), (String) ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY))
                    && !CityDataUtils.isSameCity(context, CommonUtils.normalizeCityName(district), (String) ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY))) {
                Toast.makeText(context, "请选择同城地址", Toast.LENGTH_SHORT).show();
                btnSubmit.setEnabled(true);
                return;
            }
        }
        // The detail address typed by the user is always copied onto the POI before posting,
        // replacing any sub-address it already had.
        if (etOtherAddress.getText() != null) {
            brPoi.setSubAddress(etOtherAddress.getText().toString());
        }
        if (!TextUtils.isEmpty(etPhone.getText())) {

            if (etPhone.getText().length() != 11 || !etPhone.getText().toString().startsWith("1")) {
                CommonUtils.showToast("请输入正确的手机号码");
                btnSubmit.setEnabled(true);
                return;
            }
            brPoi.setDeliverPhone(etPhone.getText().toString());
        }

        // Listeners receive the caller's uuid, which may be null, and the "position" extra, which
        // defaults to 0, together with the final POI.
        EventBus.getDefault().post(new SelectAddressResultEventBean(
                getIntent().getStringExtra("uuid"),
                getIntent().getIntExtra("position", 0),
                brPoi));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked here; handleContactResult returns early when the intent
        // or its data URI is null.
        switch (requestCode) {
            case REQUEST_PICK_CONTACT:
                handleContactResult(data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Reads the picked contact. If it has a phone number, every phone row for its id is queried
     * and the loop keeps the last number. Spaces are then removed, so "138 0000 0000" becomes
     * "13800000000", and the number is put in etPhone for submit to check.
     */
    private void handleContactResult(Intent data) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        Uri contactData = data.getData();
        Cursor c = getContentResolver().query(contactData, null, null, null, null);
        if (c.moveToFirst()) {
            c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

            String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

            String phoneNumber = "";
            // HAS_PHONE_NUMBER is compared with "1" ignoring case; "1" means true and any other
            // value false.
            if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                while (phones.moveToNext()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phones.close();
            }
            c.close();
            // 去除号码中的空格
            phoneNumber = phoneNumber.replace(" ", "");
            etPhone.setText(phoneNumber);
        }
    }
}
