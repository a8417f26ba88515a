/*
 * Address picker for long-distance moves: the user first chooses a city, then an address in it,
 * and the chosen point is posted on EventBus before the screen closes. loadCityConfig reads the
 * launch bundle built by start, and setupSubclassViews then either shows a point already in
 * historyPois or opens city entry. Cities come from the service setting's open-city array when
 * deliverType is 0, or from a fetched list with hot cities first otherwise. Typed city text
 * searches a local table that is rewritten whenever a full list is shown. The cityItems list backs
 * whichever adapter is showing, and click positions and the side index read from it.
 */
package cn.bravonix.housemoving.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.CityListAdapter;
import cn.bravonix.housemoving.newlevel.adapter.CityListWithHeadersAdapter;
import cn.bravonix.housemoving.newlevel.beans.AllCitysBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.ui.view.SideIndexBar;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;
import cn.bravonix.housemoving.utils.PointUtils;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.bravonix.housemoving.gen.CitysBeanDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Implements the side index listener so that touching a letter scrolls the city list; the view
 * fields and state such as deliverType, currentCity and historyPois are not declared here and come
 * from BaseSelectAddressActivity.
 */
public class LongMoveSelectAddressActivity extends BaseSelectAddressActivity implements SideIndexBar.OnIndexTouchedChangedListener {
    private static final String TAG = LongMoveSelectAddressActivity.class.getSimpleName();
    private StickyRecyclerHeadersDecoration headersDecoration;
    private CityListWithHeadersAdapter headersAdapter;
    private boolean showSubCity;
    /**
     * City from the launch bundle, empty when none was given; it is left out of the city lists and
     * is used in the same-city check in submitPoi.
     */
    private String lastCity;
    private CityListAdapter cityAdapter;
    /**
     * Fetched response whose hot list showCitiesWithHots reads; it is assigned in the same
     * callback as cityList, so it is set whenever cityList is.
     */
    AllCitysBean allCitys;
    /**
     * Cached fetched cities; once non-empty, loadCities for deliverType 1 reuses them instead of
     * calling the network again.
     */
    private List<CitysBean> cityList;
    /**
     * Backing list for both adapters; click positions and onIndexChanged index into it, so it must
     * match what the visible adapter shows.
     */
    private LinkedList<CitysBean> cityItems = new LinkedList<>();

    /**
     * Attaches the click handler to the adapter matching deliverType, so that adapter must already
     * exist; every caller creates it before calling this.
     */
    private void bindItemClickListener() {
        if (deliverType == 0) {
            cityAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Set before the fields are reset so the city text listener from
                    // bindSearchInput returns early instead of reloading or searching.
                    ignoreTextChange = true;
                    currentCity = cityItems.get(position).getName();
                    currentCity = cityItems.get(position).getName();
                    tvCitySpinner.setVisibility(View.VISIBLE);
                    etCitySearch.setVisibility(View.GONE);
                    etAddressSearch.setFocusable(true);
                    etAddressSearch.setFocusableInTouchMode(true);
                    etAddressSearch.requestFocus();
                    remarkText.setText("");
                    remarkExplainText.setText("");
                    tvCitySpinner.setText(CommonUtils.normalizeCityName(currentCity));
                    etAddressSearch.setText("");
                    // Reloads per-city state for the new choice; loadLimitPoints gets the new city
                    // passed explicitly.
                    removeCameraListener();
                    forwardGeocodeCity();
                    loadLimitPoints(context, currentCity);
                    refreshHistory();
                }
            });
        } else {
            // Same flow as the flat list, except that the search bar loses focus before the
            // address field takes it.
            headersAdapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ignoreTextChange = true;

                    currentCity = cityItems.get(position).getName();
                    tvCitySpinner.setVisibility(View.VISIBLE);
                    etCitySearch.setVisibility(View.GONE);

                    remarkText.setText("");
                    llSearchBar.clearFocus();

                    etAddressSearch.setFocusable(true);
                    etAddressSearch.setFocusableInTouchMode(true);
                    etAddressSearch.requestFocus();

                    remarkExplainText.setText("");
                    tvCitySpinner.setText(CommonUtils.normalizeCityName(currentCity));
                    etAddressSearch.setText("");
                    removeCameraListener();
                    forwardGeocodeCity();
                    loadLimitPoints(context, currentCity);
                    refreshHistory();
                }
            });
        }
    }

    /**
     * deliverType 0 shows the open-city array at once; deliverType 1 uses the cached list or
     * fetches it; any other deliverType does nothing.
     */
    private void loadCities() {
        if (deliverType == 0) {
            populateCityAdapter(serviceSetting.getOpenCity(), null);
        } else if (deliverType == 1) {
            if (cityList != null && !cityList.isEmpty()) {
                showCitiesWithHots(false);
            } else {
                RequestParams params = new RequestParams();
                params.put("city", lastCity);
                // The request is composed with the activity, and the last city is sent as the
                // "city" parameter.
                BravoNixNetworkApi.createService(BravoNixService.class).getInnerCities(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<AllCitysBean>() {
                    @Override
                    public void onSuccess(AllCitysBean bean) {
                        allCitys = bean;
                        // Skips view work if the screen is already closing by the time the
                        // response arrives.
                        if (allCitys != null && !isFinishing()) {
                            cityList = allCitys.getCitys();
                            // true marks fresh data, so showCitiesWithHots also rewrites the local
                            // city table used by searchCities.
                            showCitiesWithHots(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed fetch leaves nothing to choose from, so the message is shown
                        // and the screen closes.
                        showToast("获取数据失败，请稍后重试" + msg);
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    /**
     * Shows search results from the local table: a flat list for deliverType 0, otherwise a header
     * list sorted by first letter with no hot section.
     */
    private void showCityList(List<CitysBean> cityList) {
        if (deliverType == 0) {
            populateCityAdapter(null, cityList);
        } else {
            if (headersAdapter == null)
                headersAdapter = new CityListWithHeadersAdapter(context);
            if (headersDecoration == null)
                headersDecoration = new StickyRecyclerHeadersDecoration(headersAdapter);
            showPoiList(true);
            bindItemClickListener();
            cityItems.clear();
            for (CitysBean item : cityList) {
                cityItems.add(new CitysBean(item.getName(), item.getFirstletter()));
            }
            // Orders by the first-letter string; Collections.sort is stable, so cities sharing a
            // letter keep their query order.
            Collections.sort(cityItems, new Comparator<CitysBean>() {
                @Override
                public int compare(CitysBean lhs, CitysBean rhs) {
                    return lhs.getFirstletter().compareTo(rhs.getFirstletter());
                }
            });
            headersAdapter.clear();
            headersAdapter.addItems(cityItems);
        }
    }

    /**
     * The array wins when non-empty, and each entry gets the letter "A" because the array carries
     * none; otherwise the bean list is copied with its own letters.
     */
    private void populateCityAdapter(String[] cityList, List<CitysBean> citysBeanList) {
        recyclerView.setVisibility(View.VISIBLE);
        llButtomBar.setVisibility(View.GONE);
        ibnRelocation.setVisibility(View.GONE);
        cityItems.clear();
        // This local shadows the field but reads the same bundle key; with the empty default, no
        // city is excluded.
        String lastCity = intentBundle.getString("lastCity", "");
        if (cityList != null && cityList.length > 0)
            for (String city : cityList) {
                // Both names go through CommonUtils.normalizeCityName, so the last city is skipped
                // even if its raw spelling differs in ways the normalizer removes.
                if (TextUtils.isEmpty(lastCity) || !CommonUtils.normalizeCityName(city).equals
                        (CommonUtils.normalizeCityName(lastCity)))
                    cityItems.add(new CitysBean(city, "A"));
            }
        else if (citysBeanList != null) for (CitysBean item : citysBeanList) {
            if (TextUtils.isEmpty(lastCity) || !CommonUtils.normalizeCityName(item.getName()).equals
                    (CommonUtils.normalizeCityName(lastCity)))
                cityItems.add(new CitysBean(item.getName(), item.getFirstletter()));
        }
        // Only the array source is saved; search results arrive through the bean list, so a search
        // never overwrites the table it queried.
        if (cityList != null && cityList.length > 0) saveCitiesToDb(cityItems);
        // The adapter is built once and reused; setAdapter is still called because showPoiList may
        // have swapped in another adapter.
        if (cityAdapter == null) {
            cityAdapter = new CityListAdapter(cityItems);
            recyclerView.setAdapter(cityAdapter);
        } else {
            recyclerView.setAdapter(cityAdapter);
            cityAdapter.setList(cityItems);
        }
        bindItemClickListener();
    }

    /**
     * Builds the hot-first list: the last city and the hot cities are dropped from the alphabetic
     * part, which is sorted, and then the hot cities are put back at the top under the "热门城市"
     * header.
     */
    private void showCitiesWithHots(boolean fetched) {
        // A null list means there is no data to show, so the user is told and the screen closes.
        if (cityList != null) {
            cpSideIndexBar.setVisibility(View.VISIBLE);
            if (headersAdapter == null) {
                headersAdapter = new CityListWithHeadersAdapter(context);
            }
            if (headersDecoration == null)
                headersDecoration = new StickyRecyclerHeadersDecoration(headersAdapter);
            showPoiList(true);
            headersAdapter.clear();

            cityItems.clear();
            // Used as a set of normalized names; the values are never read.
            Map<String, String> commonCities = new HashMap<>();
            commonCities.put(CommonUtils.normalizeCityName(lastCity), "");
            // Example: hots [A, B], cities [A, C, D] and last city D leave only C in the
            // alphabetic part.
            for (int i = allCitys.getHots().size() - 1; i >= 0; i--) {
                commonCities.put(CommonUtils.normalizeCityName(allCitys.getHots().get(i).getName()), "");
            }
            for (CitysBean item : cityList) {
                if (!commonCities.containsKey(CommonUtils.normalizeCityName(item.getName()))) {
                    cityItems.add(new CitysBean(item.getName(), item.getFirstletter()));
                }
            }
            // Sorted before the hot rows go in, so those rows stay on top whatever their letters.
            Collections.sort(cityItems, (lhs, rhs) -> lhs.getFirstletter().compareTo(rhs.getFirstletter()));
            // 热门城市置于列表顶部
            for (int i = allCitys.getHots().size() - 1; i >= 0; i--) {
                // Walking backwards while inserting at index 0 keeps the hot order; in the example
                // the result is A, B, C.
                cityItems.add(0, new CitysBean(allCitys.getHots().get(i).getName(), "热门城市"));
            }
            // Hot rows are saved with "热门城市" as their letter; in showCityList that string sorts
            // after ASCII letters.
            if (fetched) saveCitiesToDb(cityItems);
            headersAdapter.addItems(cityItems);
            bindItemClickListener();
        } else {
            showToast("获取数据失败，请稍后重试");
            finish();
        }
    }

    /**
     * Packs the arguments under "bundleValue" for loadCityConfig; flag travels as "addressType",
     * and an empty lastCity is left out, so it reads back as "".
     */
    public static void start(Context context, int flag,
                             boolean showSubCity, String lastCity, int orderType, ArrayList<BRPoi> brpois) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, LongMoveSelectAddressActivity.class);
        bundle.putBoolean("showSubCity", showSubCity);
        bundle.putInt("addressType", flag);
        bundle.putInt("orderType", orderType);
        bundle.putParcelableArrayList("brpois", brpois);
        if (!TextUtils.isEmpty(lastCity))
            bundle.putString("lastCity", lastCity);
        intent.putExtra("bundleValue", bundle);
        context.startActivity(intent);
    }

    /**
     * Linear scan that returns the first point with the given type, or null when none matches or
     * the list is empty.
     */
    private BRPoi findPoiByType(int type) {
        for (int i = 0; i < historyPois.size(); i++) {
            if (historyPois.get(i).getDeliverType() == type) {
                return historyPois.get(i);
            }
        }
        return null;
    }

    /**
     * 将数据库模型数据插入数据库
     */
    private void saveCitiesToDb(List<CitysBean> dataBeanDaoList) {
        // Clears the table before inserting, so it holds exactly the last list saved; an empty
        // list leaves it empty.
        AbstractDao citysDao = ApplicationController.getInstance().getDaoSession().getCitysBeanDao();
        citysDao.deleteAll();
        for (CitysBean result : dataBeanDaoList) {
            citysDao.insert(result);
        }
    }

    private void searchCities(String key) {
        AbstractDao citysDao = ApplicationController.getInstance().getDaoSession().getCitysBeanDao();
        // Wrapping the key in % makes the LIKE a substring match on the name column.
        String name = '%' + key + '%';
        List<CitysBean> citysBeanList = citysDao.queryBuilder().where(CitysBeanDao.Properties.name.like(name)).list();
        showCityList(citysBeanList);
    }

    @Override
    protected void setupSubclassViews() {
        // With more than one point already known, the camera listener is removed.
        if (historyPois.size() > 1) {
            removeCameraListener();
        }
        etAddressSearch.setPadding(0, 0, 0, 0);
        // deliverType 0 looks for a type-1 point and any other value for type 2; if one exists, it
        // is shown and the city step is skipped.
        BRPoi poi = findPoiByType(deliverType == 0 ? 1 : 2);
        if (poi != null) {
            poiListVisible = true;
            tvCitySpinner.setVisibility(View.VISIBLE);
            etCitySearch.setVisibility(View.GONE);
            currentCity = poi.getDeliverCity();
            tvCitySpinner.setText(CommonUtils.normalizeCityName(currentCity));
            applySelectedPoi(poi, false, false, false);
        } else {
            poiListVisible = false;
            llButtomBar.setVisibility(View.GONE);
            ivLocationPoint.setVisibility(View.GONE);
            if (deliverType == 0) {
                tvCitySpinner.setVisibility(View.VISIBLE);
                etCitySearch.setVisibility(View.GONE);
                tvCitySpinner.setText(currentCity);
                refreshHistory();
                // The 500 ms delay lets the window settle before the keyboard opens; the null
                // check covers views gone by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etAddressSearch != null)
                            InputMethodUnitls.showKeyboard(etAddressSearch);
                    }
                }, 500);
            } else {
                // City entry starts empty, and the flag keeps this setup from triggering a search.
                ignoreTextChange = true;
                tvCitySpinner.setVisibility(View.GONE);
                etCitySearch.setVisibility(View.VISIBLE);
                loadCities();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etCitySearch != null)
                            InputMethodUnitls.showKeyboard(etCitySearch);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void bindSearchInput() {
        super.bindSearchInput();
        // An empty field shows the full list again; any other text queries the local table.
        etCitySearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreTextChange) return;
                if (s.toString().length() == 0) {
                    loadCities();
                } else {
                    searchCities(s.toString());
                }
            }
        });
    }

    @Override
    protected boolean isSearchFocused() {
        // A hidden city label means no city has been chosen yet, so true is returned and focus
        // goes back to city entry; otherwise the side index is hidden and false is returned.
        if (tvCitySpinner.getVisibility() == View.GONE) {
            ToastHelper.showToast(context, "请先选择城市");
            etCitySearch.requestFocus();
            etAddressSearch.clearFocus();
            return true;
        }
        cpSideIndexBar.setVisibility(View.GONE);
        return false;
    }

    /**
     * Order of checks: the phone number is optional, but when given it must be 11 characters
     * starting with "1"; orderType 8 then needs a city different from the last city and equal to
     * the current one. Each failure re-enables the submit button and returns.
     */
    @Override
    public void submitPoi(BRPoi poi) {
        if (poi == null) {
            return;
        }
        if (etOtherAddress.getText() != null)
            poi.setSubAddress(etOtherAddress.getText().toString());
        if (!TextUtils.isEmpty(etPhone.getText())) {
            if (etPhone.getText().length() == 11 && etPhone.getText().toString().startsWith("1"))
                poi.setDeliverPhone(etPhone.getText().toString());
            else {
                CommonUtils.showToast("请输入正确的手机号码");
                btnSubmit.setEnabled(true);
                return;
            }
        }
        // maxHistoryCount holds the orderType from the bundle, which defaults to 5.
        if (maxHistoryCount == 8) {
            if (CommonUtils.normalizeCityName(poi.getDeliverCity()).equals
                    (CommonUtils.normalizeCityName(lastCity))) {
                Toast.makeText(context, "同城地址请选择放心搬家", Toast.LENGTH_SHORT).show();
                btnSubmit.setEnabled(true);
                return;
            } else if (!CommonUtils.normalizeCityName(poi.getDeliverCity()).equals
                    (CommonUtils.normalizeCityName(currentCity))) {
                Toast.makeText(context, "所选地址不属于该城市,请重新选择地址", Toast
                        .LENGTH_SHORT).show();
                btnSubmit.setEnabled(true);
                return;
            }
        }
        if (maxHistoryCount == 8 && deliverType == 0) {
            poi.setVlan(PointUtils.getVlan(context, poi.getDeliverLat(), poi.getDeliverLng(), poi.getDeliverDistrict(), limitPoints));
        }
        // The event code is 7 for deliverType 0 and 8 otherwise, and it carries the order type and
        // routeDistance.
        EventBus.getDefault().post(new SelectAddressResultEventBean(
                deliverType == 0 ? 7 : 8, poi,
                maxHistoryCount, routeDistance));
        finish();
    }

    /**
     * The decoration is removed first so it is never added twice; the header mode has no padding,
     * and the plain mode uses listAdapter with 20dp side padding.
     */
    @Override
    protected void showPoiList(boolean hasHeader) {
        poiListVisible = false;
        recyclerView.setVisibility(View.VISIBLE);
        llButtomBar.setVisibility(View.GONE);
        recyclerView.removeItemDecoration(headersDecoration);
        if (hasHeader) {
            if (headersDecoration != null)
                recyclerView.addItemDecoration(headersDecoration);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setAdapter(headersAdapter);
        } else {
            recyclerView.setPadding(AndroidUtils.dpToPx(context, 20), 0, AndroidUtils.dpToPx(context, 20), 0);
            recyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * serviceSetting becomes the last service whose type equals orderType; if none matches, it
     * keeps whatever value it had before.
     */
    @Override
    protected void loadCityConfig() {
        maxHistoryCount = intentBundle.getInt("orderType", 5);
        historyPois = intentBundle.getParcelableArrayList("brpois");
        showSubCity = intentBundle.getBoolean("showSubCity", false);
        deliverType = intentBundle.getInt("addressType", 0);
        lastCity = intentBundle.getString("lastCity", "");
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            if (serviceBean.getType() == maxHistoryCount) {
                serviceSetting = serviceBean;
            }
        }
    }

    /**
     * An empty history returns false without adding anything. Otherwise the matching point is
     * replaced in place, or the new one is inserted at the front for deliverType 0 and at the end
     * for others; the map is then cleared and rebuilt through prepareMapData.
     */
    @Override
    public boolean isHistoryPoi(BRPoi poi) {
        if (historyPois.size() == 0) return false;
        BRPoi lastPoi = findPoiByType(deliverType == 0 ? 1 : 2);
        if (lastPoi != null) {
            int index = historyPois.indexOf(lastPoi);
            historyPois.set(index, poi);
        } else {
            historyPois.add(deliverType == 0 ? 0 : historyPois.size(), poi);
        }
        addressManager.setPois(historyPois);
        aMap.clear();
        return prepareMapData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvCitySpinner.setVisibility(View.GONE);
        etCitySearch.setVisibility(View.VISIBLE);
        lineView.setVisibility(showSubCity ? View.VISIBLE : View.GONE);
        etCitySearch.setHint("输入城市");
        // Tapping the chosen city returns to city entry, clearing both text fields and showing the
        // full list again.
        tvCitySpinner.setOnClickListener(v -> {
            ignoreTextChange = true;
            tvCitySpinner.setVisibility(View.GONE);
            etCitySearch.setVisibility(View.VISIBLE);
            etCitySearch.setHint("输入城市");
            etCitySearch.setText("");
            etCitySearch.requestFocus();
            etAddressSearch.setFocusable(true);
            etAddressSearch.setFocusableInTouchMode(true);
            etAddressSearch.setText("");
            etAddressSearch.setHint(deliverType == 0 ? "请输入搬出地址" : "请输入搬入地址");
            etCitySearch.setSelection(0);
            InputMethodUnitls.showKeyboard(etCitySearch);
            loadCities();
        });

        // The navigation bar height is passed to the index bar, and the overlay shows the letter
        // being touched.
        cpSideIndexBar.setNavigationBarHeight(AndroidUtils.getNavigationBarHeight(context));
        cpSideIndexBar.setOverlayTextView(cpOverlay).setOnIndexChangedListener(this);
    }

    /**
     * Compares only first characters and scrolls to the first match; nothing happens when no item
     * matches or layoutManager is null.
     */
    @Override
    public void onIndexChanged(String str, int sectionPosition) {

        if (cityItems == null || cityItems.isEmpty()) return;
        if (TextUtils.isEmpty(str)) return;
        // 根据当前触摸的字母，定位到RecyclerView滑动到指定位置
        final int itemCount = cityItems.size();
        for (int i = 0; i < itemCount; i++) {
            if (TextUtils.equals(str.substring(0, 1),
                    cityItems.get(i).getFirstletter().substring(0, 1))) {
                if (null != layoutManager) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    /**
     * Needs at least two points and none null; the camera goes to index 1 for deliverType 1 and to
     * index 0 otherwise, at zoom 18, and true tells isHistoryPoi the map was prepared.
     */
    @Override
    protected boolean prepareMapData() {
        if (historyPois.size() > 1 && !historyPois.contains(null)) {
            addressManager.setDistanceListener(this);
            LatLng from = new LatLng(historyPois.get(0).getDeliverLat(), historyPois.get(0).getDeliverLng());
            LatLng to = null;
            if (deliverType == 1) {
                to = new LatLng(historyPois.get(1).getDeliverLat(), historyPois.get(1).getDeliverLng());
            } else {
                to = from;
            }
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(to, 18, 0, 0)));
            ibnRelocation.setVisibility(View.GONE);
            ivLocationPoint.setVisibility(View.GONE);
            removeCameraListener();
            return true;
        }
        return false;
    }
}
