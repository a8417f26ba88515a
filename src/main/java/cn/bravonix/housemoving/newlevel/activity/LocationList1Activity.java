/*
 * Lets the user choose a moving origin or destination, either as a city from a letter-indexed list
 * or as an address from a keyword POI search, and posts the choice on EventBus before finishing.
 * One RecyclerView switches between a city adapter and an address adapter through four show
 * methods, each of which records its mode in pickerMode, sets the visibility of the search bar and
 * letter side bar, and installs the click listener for that mode. City lists come from cached
 * service settings or a network request, and refreshCityIndex sorts and indexes them for the side
 * bar. Typing in the search box posts a runnable that queries POIs within currentCity and refills
 * the address list.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.CommonAddress;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.AddressSearchResultAdapter;
import cn.bravonix.housemoving.newlevel.adapter.CityListWithHeadersAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CityBean;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;
import cn.bravonix.housemoving.newlevel.beans.CountryBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.component.DividerDecoration;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.InputMethodUnitls;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LocationList1Activity extends BaseActivity {

    /**
     * Values of the "type" extra. TYPE_OTHER (4) is also used as the international case of the
     * "dataType" extra.
     */
    public static final int TYPE_ORIGIN = 1;
    public static final int TYPE_DESTINATION = 2;
    public static final int TYPE_CITY = 3;
    public static final int TYPE_OTHER = 4;

    @BindView(R.id.iv_center)
    ImageView centerImageView;
    @BindView(R.id.tv_center)
    TextView centerTextView;
    @BindView(R.id.iv_left)
    ImageView leftImageView;
    @BindView(R.id.tv_left)
    TextView leftTextView;
    @BindView(R.id.iv_right)
    ImageView rightImageView;
    @BindView(R.id.tv_right)
    TextView rightTextView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;

    @BindView(R.id.tv_city_spinner)
    TextView tvCitySpinner;

    @BindView(R.id.ll_city_spinner)
    LinearLayout llCitySpinner;

    @BindView(R.id.et_address_search)
    EditText etAddressSearch;

    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;

    /**
     * Maps each first letter to the position of the first city with that letter, in both cityList
     * and cityAdapter. Only refreshCityIndex fills it, and callers must clear it before each
     * refill.
     */
    private HashMap<String, Integer> letterIndexMap = new HashMap<>();
    /**
     * Row order matches cityAdapter, so a click position indexes straight into this list.
     */
    private LinkedList<CityBean> cityList = new LinkedList<>();
    private CityListWithHeadersAdapter cityAdapter;
    /**
     * Limits every POI search to one city. It starts from the stored config value and is replaced
     * whenever a city row is tapped.
     */
    private String currentCity = ConfigUtils.getInstance(this).getString(ConfigEnum.CURRECT_CITY);
    private CityAttributeBean cityAttribute;
    /**
     * Service entry whose open-city names fill the list for dataType 1 or 2; set by loadCityData.
     */
    private CityAttributeBean.SettingBean.ServiceBean serviceBean;
    /**
     * Stays null until searchRunnable first runs, which builds a fresh query for each search.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private AddressSearchResultAdapter addressAdapter;
    /**
     * Backs addressAdapter through setAddresses, and address click positions index into it.
     */
    private ArrayList<CommonAddress> searchResults = new ArrayList<>();
    /**
     * showCityPicker sets 1, showCityPickerWithSideBar 2, showCountryPicker 3 and
     * showAddressSearchResults 4; the text watcher reads it to leave modes 1 and 2 when the user
     * types.
     */
    private int pickerMode; // 1.出发城市列表 2.到达城市列表 3.城市列表 4.地址搜索结果
    private StickyRecyclerHeadersDecoration headersDecoration;
    private Handler handler;
    private Runnable searchRunnable;
    private Context context;
    private Unbinder unbinder;

    /**
     * Shows the city list with sticky letter headers, the side bar and the search bar. Removing
     * the header decoration before adding it leaves a single instance, since a decoration added
     * twice would be drawn twice. Tapping a city sets currentCity and switches to an empty address
     * search with the keyboard open.
     */
    private void showCityPickerWithSideBar() {
        pickerMode = 2;
        llSearchBar.setVisibility(View.VISIBLE);
        quickSideBarTipsView.setVisibility(View.VISIBLE);
        quickSideBarView.setVisibility(View.VISIBLE);
        recyclerView.removeItemDecoration(headersDecoration);
        recyclerView.addItemDecoration(headersDecoration);
        loadCityData();
        cityAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Valid because refreshCityIndex fills the adapter from cityList in the same
                // order.
                CityBean bean = cityList.get(position);
                currentCity = bean.getCityName();
                tvCitySpinner.setText(currentCity);
                //NOTE: 切换城市之后，输入框默认展示地址搜索


                showAddressSearchResults(true);
                InputMethodUnitls.showKeyboard(etAddressSearch);
            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    /**
     * Flat city list without headers or side bar, used when the type is TYPE_ORIGIN. A tap
     * switches to an empty address search in the chosen city.
     */
    private void showCityPicker() {
        pickerMode = 1;
        llSearchBar.setVisibility(View.VISIBLE);
        quickSideBarTipsView.setVisibility(View.GONE);
        quickSideBarView.setVisibility(View.GONE);
        recyclerView.removeItemDecoration(headersDecoration);
        loadCityData();
        cityAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CityBean bean = cityList.get(position);
                currentCity = bean.getCityName();
                tvCitySpinner.setText(currentCity);

                //NOTE: 切换城市之后，输入框默认展示地址搜索
                showAddressSearchResults(true);
                InputMethodUnitls.showKeyboard(etAddressSearch);

            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    /**
     * Header-indexed list with no search bar. A tap ends the activity, returning the chosen entry
     * itself as the selection.
     */
    private void showCountryPicker() {
        pickerMode = 3;
        llSearchBar.setVisibility(View.GONE);
        quickSideBarTipsView.setVisibility(View.VISIBLE);
        quickSideBarView.setVisibility(View.VISIBLE);
        recyclerView.addItemDecoration(headersDecoration);
        loadCityData();
        cityAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CityBean bean = cityList.get(position);
                currentCity = bean.getCityName();
                tvCitySpinner.setText(currentCity);
                // The result uses the Chinese name as address and city and the English name as
                // remark. Coordinates are 0.0 because list entries carry none.
                BRPoi pptBRInfo = new BRPoi();
                pptBRInfo.setDeliverAddress(bean.getCityName());
                pptBRInfo.setDeliverRemark(bean.getCityEnName());
                pptBRInfo.setDeliverCity(bean.getCityName());
                pptBRInfo.setDeliverLat(0.0);
                pptBRInfo.setDeliverLng(0.0);
                // The caller's "position" extra is echoed back so the receiver can match the
                // result to its request; it defaults to 0.
                EventBus.getDefault().post(new SelectAddressResultEventBean(null, getIntent().getIntExtra("position", 0), pptBRInfo));
                finish();
            }
        });
        recyclerView.setAdapter(cityAdapter);
    }

    /**
     * Clears all city state and puts addressAdapter on the list. With isSwitchCity true,
     * setText("") fires the watcher's empty branch, which cancels any pending search. Because
     * pickerMode is already 4, the watcher does not call back into this method. The watcher passes
     * false so the typed text is kept.
     */
    private void showAddressSearchResults(boolean isSwitchCity) {
        pickerMode = 4;
        quickSideBarTipsView.setVisibility(View.GONE);
        quickSideBarView.setVisibility(View.GONE);
        recyclerView.removeItemDecoration(headersDecoration);
        letterIndexMap.clear();
        cityList.clear();
        cityAdapter.clear();
        cityAdapter.setItemClickListener(null);
        // The address adapter reuses the city adapter's listener interface; the position indexes
        // searchResults.
        addressAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BRPoi pptBRInfo = new BRPoi();
                CommonAddress commonAddress = searchResults.get(position);
                pptBRInfo.setDeliverAddress(commonAddress.getAddress());
                pptBRInfo.setDeliverRemark(commonAddress.getAddressremark());
                pptBRInfo.setDeliverCity(commonAddress.getCity());
                pptBRInfo.setDeliverLat(commonAddress.getLat());
                pptBRInfo.setDeliverLng(commonAddress.getLng());
                EventBus.getDefault().post(new SelectAddressResultEventBean(null, getIntent().getIntExtra("position", 0), pptBRInfo));
                finish();
            }
        });
        recyclerView.setAdapter(addressAdapter);
        // Results from a previous city or mode are dropped on every switch.
        searchResults.clear();
        addressAdapter.notifyDataSetChanged();
        if (isSwitchCity) {
            etAddressSearch.setText("");
        }
    }

    /**
     * Refills cityList according to the "dataType" extra. Cases 1 and 2 fill it at once. Case 4
     * fills it asynchronously, so refreshCityIndex runs only when the response arrives. Any other
     * value leaves the list empty and the adapter unchanged.
     */
    private void loadCityData() {
        letterIndexMap.clear();
        cityList.clear();

        int dataType = getIntent().getExtras().getInt("dataType");
        switch (dataType) {
            case 1:
                // Every service entry is scanned, so the last one of type 8 wins. Each city gets
                // letter "A", giving a single section and a one-letter side bar.
                for (final CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
                    if (serviceBean.getType() == 8) {
                        LocationList1Activity.this.serviceBean = serviceBean;
                    }
                }
                String[] data = serviceBean.getOpenCity();
                for (String cityName : data) {
                    cityList.add(new CityBean(cityName, null, "A"));
                }
                refreshCityIndex();
                break;
            case 2: {
                // Same as case 1, but for service entries of type 9.
                for (final CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
                    if (serviceBean.getType() == 9) {
                        LocationList1Activity.this.serviceBean = serviceBean;
                    }
                }

                String[] moveData = serviceBean.getOpenCity();
                for (String cityName : moveData) {
                    cityList.add(new CityBean(cityName, null, "A"));
                }
                refreshCityIndex();
                break;
            }
            // Requests the country list, which brings its own English names and index letters.
            case TYPE_OTHER: {// 国际
                BravoNixNetworkApi.createService(BravoNixService.class)
                        .getInterCities(new RequestParams())
                        .compose(RxHelper.composeWithActivity(this))
                        .subscribe(new BaseObserver<List<CountryBean>>() {
                            @Override
                            public void onSuccess(List<CountryBean> data) {
                                // A null body is treated like a failed request: the user sees a
                                // toast and the activity closes.
                                if (data != null) {
                                    for (CountryBean countryBean : data) {
                                        cityList.add(new CityBean(countryBean.getName(), countryBean.getName_en(),
                                                countryBean.getLetter()));
                                    }
                                    refreshCityIndex();
                                } else {
                                    Toast.makeText(context, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Throwable error, String message) {
                                Toast.makeText(context, "获取数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
            break;
            default:
                break;
        }

    }

    /**
     * Sorts cityList by first letter. Collections.sort is stable, so cities sharing a letter keep
     * their incoming order. Then each letter's first index is recorded. For example, letters B, A,
     * B sort to A, B, B, giving A→0, B→1 and side-bar letters [A, B]. Stale entries would survive,
     * because existing keys are skipped.
     */
    private void refreshCityIndex() {
        // sort
        Collections.sort(cityList, new Comparator<CityBean>()
        {
            @Override
            public int compare(CityBean lhs, CityBean rhs)
            {
                String a = lhs.getFirstLetter();
                String b = rhs.getFirstLetter();

                return a.compareTo(b);
            }
        });

        // Indexing

        List<String> letters = new ArrayList<>();
        int index = 0;
        for (CityBean city : cityList)
        {
            String firstLetter = city.getFirstLetter();
            if (!letterIndexMap.containsKey(firstLetter))
            {
                letterIndexMap.put(firstLetter, index);
                letters.add(firstLetter);
            }
            index++;
        }
        this.quickSideBarView.setLetters(letters);

        // Rebuilt from the sorted list, so adapter positions agree with cityList and
        // letterIndexMap.
        cityAdapter.clear();
        for (CityBean city : cityList) {
            cityAdapter.addItem(new CitysBean(city.getCityName(), city.getFirstLetter()));
        }
    }

    /**
     * "type" chooses the title and starting mode, "dataType" the city source, and "position" is
     * echoed in the result event.
     */
    public static void start(Context context, int type, int dataType, int position) {
        Intent intent = new Intent();
        intent.setClass(context, LocationList1Activity.class);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("dataType", dataType);
        context.startActivity(intent);
    }

    /**
     * Applies a default Configuration on each call, which resets fontScale to 1. Layouts therefore
     * ignore the system text-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        if (resources != null) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_list1);
        context = this;
        unbinder = ButterKnife.bind(this);

        // Must be loaded before any show method runs, because loadCityData reads its settings.
        cityAttribute = new StorageCityAttribute().get();

        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        // Any type other than TYPE_ORIGIN, including TYPE_CITY, gets the destination title.
        if (getIntent().getIntExtra("type", TYPE_ORIGIN) == TYPE_ORIGIN) {
            centerTextView.setText("选择从哪里搬出");
        } else {
            centerTextView.setText("选择搬到哪里去");
        }

        leftTextView.setVisibility(View.GONE);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.icon_back1);

        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        quickSideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onLetterTouching(boolean selected) {
                // The letter bubble is shown only while a finger is on the side bar.
                quickSideBarTipsView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                quickSideBarTipsView.setText(letter, position, y);

                // 有此key则获取位置并滚动
                if (letterIndexMap.containsKey(letter)) {
                    int pos = letterIndexMap.get(letter);
                    recyclerView.scrollToPosition(pos);
                }
            }

        });
        LinearLayoutManager lm = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lm);

        cityAdapter = new CityListWithHeadersAdapter(context);


        recyclerView.setAdapter(cityAdapter);
        // Wraps cityAdapter and must exist before any show method adds or removes it.
        headersDecoration = new StickyRecyclerHeadersDecoration(cityAdapter);
        // Added once and never removed, so dividers appear in every mode.
        recyclerView.addItemDecoration(new DividerDecoration(this));

        // Returns from the search to a city list. TYPE_ORIGIN gets the flat list; every other type
        // gets the side-bar variant.
        llCitySpinner.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                InputMethodUnitls.hideKeyboard(etAddressSearch);
                if (getIntent().getIntExtra("type", TYPE_ORIGIN) == TYPE_ORIGIN) {
                    showCityPicker();
                } else {
                    showCityPickerWithSideBar();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        addressAdapter = new AddressSearchResultAdapter();
        // poiQuery is still null here; searchRunnable sets a query before each search.
        poiSearch = new PoiSearch(context, poiQuery);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                searchResults.clear();
                // A response that arrives after the box was emptied yields an empty list, so stale
                // results do not reappear.
                if (poiResult != null && !TextUtils.isEmpty(etAddressSearch.getText().toString())) {
                    List<PoiItem> poiItems = poiResult.getPois();
                    for (PoiItem item : poiItems) {
                        CommonAddress commonAddress = new CommonAddress(item);
                        searchResults.add(commonAddress);
                    }
                }
                // Hands over the shared list itself, so later clear() calls empty the adapter's
                // data too.
                addressAdapter.setAddresses(searchResults);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        handler = new Handler();
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // Uses the untrimmed box text as the keyword, with no category. It asks for the
                // first page of 20 results within currentCity.
                poiQuery = new PoiSearch.Query(etAddressSearch.getText().toString(), "", currentCity);
                poiQuery.setPageSize(20);
                poiQuery.setCityLimit(true);
                poiQuery.setPageNum(0);
                poiSearch.setQuery(poiQuery);
                poiSearch.searchPOIAsyn();
            }
        };
        etAddressSearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text cancels any pending search and clears results.
                // Otherwise the pending run is replaced, so several edits in one message-loop pass
                // produce only one search.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    handler.removeCallbacks(searchRunnable);
                    searchResults.clear();
                    addressAdapter.notifyDataSetChanged();
                } else {
                    handler.removeCallbacks(searchRunnable);
                    handler.post(searchRunnable);
                }
                // Typing while a city list shows switches to search results and keeps the text.
                if (pickerMode == 1 || pickerMode == 2) {
                    showAddressSearchResults(false);
                }
            }
        });

        // TYPE_CITY opens the country picker. Every other type starts in search mode, then origin
        // and destination switch to their city lists, so only other values stay in search. A
        // missing type counts as 0 here, although the title treats it as origin.
        if (getIntent().getIntExtra("type", 0) == TYPE_CITY) {
            showCountryPicker();
        } else {
            showAddressSearchResults(true);
        }

        if (getIntent().getIntExtra("type", 0) == TYPE_ORIGIN) {
            showCityPicker();
        }

        if (getIntent().getIntExtra("type", 0) == TYPE_DESTINATION) {
            showCityPickerWithSideBar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the check skips this when binding never happened.
        if (unbinder != null) unbinder.unbind();
    }
}
