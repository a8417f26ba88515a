/*
 * Lets the user pick one end of a same-city move (move-out when deliverType is 0, move-in
 * otherwise): a city from a lettered list, then an address in it, and posts the chosen point over
 * EventBus before closing. loadCityConfig reads the bundle packed by start, and setupSubclassViews
 * either reuses this end's saved point or shows history and opens the keyboard. The city list is
 * fetched once, cached through greenDAO for typed searches, and rebuilt into sortedCities, which
 * the adapter, the row click listener and the side index bar all address by position. Once two
 * points exist, prepareMapData asks the address manager to plan a route, and submitPoi re-plans
 * instead of posting while routeFailed is set.
 */
package cn.bravonix.housemoving.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.bravonix.housemoving.application.ApplicationController;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.CityListWithHeadersAdapter;
import cn.bravonix.housemoving.newlevel.beans.AllCitysBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.CitysBean;
import cn.bravonix.housemoving.newlevel.beans.event.SelectAddressResultEventBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.ui.view.SideIndexBar;
import cn.bravonix.housemoving.utils.CityDataUtils;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.bravonix.housemoving.gen.CitysBeanDao;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

/**
 * Also acts as the side index bar's listener, so touching a letter scrolls the city list.
 */
public class HighMoveSelectAddressActivity extends BaseSelectAddressActivity
        implements SideIndexBar.OnIndexTouchedChangedListener {

    private CityListWithHeadersAdapter adapter;
    /**
     * Read from the launch bundle; decides whether lineView is shown when the view is first built.
     */
    private boolean showSubCity;

    /**
     * Cities from the last successful fetch; when non-empty, loadCities shows them without another
     * request.
     */
    private List<CitysBean> cityList;
    AllCitysBean allCitys;
    /**
     * The exact list handed to the adapter, so row positions in the click listener and in
     * onIndexChanged index straight into it; it must be rebuilt whenever the adapter's items are.
     */
    private LinkedList<CitysBean> sortedCities = new LinkedList<>();
    /**
     * Created lazily around the first adapter and attached only while the city list is showing.
     */
    private StickyRecyclerHeadersDecoration stickyDecoration;

    /**
     * All extras travel inside one nested Bundle stored under "bundleValue", not as top-level
     * intent extras.
     */
    public static void start(Context context, int type, boolean showSubCity, int orderType,
                             ArrayList<BRPoi> brPois) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, HighMoveSelectAddressActivity.class);
        bundle.putBoolean("showSubCity", showSubCity);
        bundle.putInt("addressType", type);
        bundle.putInt("orderType", orderType);
        bundle.putParcelableArrayList("brpois", brPois);
        intent.putExtra("bundleValue", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void setupSubclassViews() {
        etAddressSearch.setHint(deliverType == 0 ? "请输入搬出地址" : "请输入搬入地址");
        if (deliverType == 0) {
            tvCitySpinner.setVisibility(View.GONE);
            etCitySearch.setVisibility(View.GONE);
            // The move-out end looks for a saved point whose own deliver type is 1; the move-in
            // branch below looks for type 2.
            BRPoi brPoi = findPoiByDeliverType(1);
            if (brPoi != null) {
                // Focus is parked on the search bar so the address box is not focused while the
                // saved point is applied.
                poiListVisible = true;
                etAddressSearch.clearFocus();
                llSearchBar.setFocusable(true);
                llSearchBar.setFocusableInTouchMode(true);
                llSearchBar.requestFocus();
                applySelectedPoi(brPoi, false, false, false);
            } else {
                poiListVisible = false;
                refreshHistory();
                // The keyboard is opened a second later rather than at once; the null check covers
                // the field having been cleared by the time the runnable fires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (etAddressSearch != null) {
                            InputMethodUnitls.showKeyboard(etAddressSearch);
                        }
                    }
                }, 1000);
            }
        } else {
            etAddressSearch.setPadding(0, 0, 0, 0);
            BRPoi brPoi = findPoiByDeliverType(2);
            tvCitySpinner.setVisibility(View.VISIBLE);
            etCitySearch.setVisibility(View.GONE);
            if (brPoi != null) {
                poiListVisible = true;
                // The spinner shows the saved point's city, not currentCity, when a point already
                // exists for this end.
                tvCitySpinner.setText(brPoi.getDeliverCity());
                applySelectedPoi(brPoi, false, false, false);
            } else {
                poiListVisible = false;
                tvCitySpinner.setText(currentCity);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodUnitls.showKeyboard(etAddressSearch);
                    }
                }, 500);
                refreshHistory();
            }
        }
    }

    @Override
    protected void bindSearchInput() {
        // Base listeners are kept; the city box then reloads the full list when emptied and runs a
        // local name search otherwise, unless ignoreTextChange marks the edit as made by code.
        super.bindSearchInput();
        etCitySearch.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreTextChange) {
                    return;
                }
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
        boolean needIntercept = false;
        if (deliverType == 1 && tvCitySpinner.getVisibility() == View.GONE) {
            ToastHelper.showToast(context, "请先选择城市");
            etCitySearch.requestFocus();
            etAddressSearch.clearFocus();
            needIntercept = true;
        } else {
            cpSideIndexBar.setVisibility(View.GONE);
        }
        return needIntercept;
    }

    @Override
    public void submitPoi(BRPoi brPoi) {
        if (brPoi == null) {
            return;
        }
        if (routeFailed) {
            addressManager.planRoute(serviceSetting.getLineStrategy());
            return;
        }
        // Rejected only when both the point's city and the normalized district differ from
        // currentCity; either one matching is enough.
        if (!CityDataUtils.isSameCity(context, brPoi.getDeliverCity(), currentCity)
                && !CityDataUtils.isSameCity(context, CommonUtils.normalizeCityName(district),
                currentCity)) {
            Toast.makeText(context, "请选择同城地址", Toast.LENGTH_SHORT).show();
            btnSubmit.setEnabled(true);
            return;
        }
        if (etOtherAddress.getText() != null) {
            brPoi.setSubAddress(etOtherAddress.getText().toString());
        }
        // An empty phone box is skipped and no phone is set. Otherwise exactly 11 characters
        // starting with 1 are required: "13800000000" passes, while "23800000000" or a 10-digit
        // number is refused.
        if (!TextUtils.isEmpty(etPhone.getText())) {
            if (etPhone.getText().length() != 11
                    || !etPhone.getText().toString().startsWith("1")) {
                CommonUtils.showToast("请输入正确的手机号码");
                btnSubmit.setEnabled(true);
                return;
            }
            brPoi.setDeliverPhone(etPhone.getText().toString());
        }
        // The event code is 3 for the move-out end and 4 for the move-in end, and carries
        // maxHistoryCount and routeDistance along with the point.
        EventBus.getDefault().post(new SelectAddressResultEventBean(
                deliverType == 0 ? 3 : 4, brPoi, maxHistoryCount, routeDistance));
        finish();
    }

    @Override
    protected void showPoiList(boolean isCityList) {
        recyclerView.setVisibility(View.VISIBLE);
        llButtomBar.setVisibility(View.GONE);
        // The decoration is removed before any re-add so it is never attached twice, and the
        // address list is shown without sticky headers.
        recyclerView.removeItemDecoration(stickyDecoration);
        if (isCityList) {
            if (stickyDecoration != null) {
                recyclerView.addItemDecoration(stickyDecoration);
            }
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setPadding(AndroidUtils.dpToPx(context, 20), 0, AndroidUtils
                    .dpToPx(context, 20), 0);
            recyclerView.setAdapter(listAdapter);
        }
    }

    @Override
    protected void loadCityConfig() {
        // maxHistoryCount takes the bundle's "orderType" value (default 5) and is then matched
        // against each service's type; the last matching service wins, and if none matches
        // serviceSetting keeps its previous value.
        maxHistoryCount = intentBundle.getInt("orderType", 5);
        historyPois = intentBundle.getParcelableArrayList("brpois");
        showSubCity = intentBundle.getBoolean("showSubCity", false);
        deliverType = intentBundle.getInt("addressType", 0);
        List<CityAttributeBean.SettingBean.ServiceBean> services = cityAttribute.getSetting()
                .getService();
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : services) {
            if (serviceBean.getType() == maxHistoryCount) {
                this.serviceSetting = serviceBean;
            }
        }
    }

    @Override
    public boolean isHistoryPoi(BRPoi brPoi) {
        // 无历史数据，直接返回false
        if (historyPois.size() == 0) {
            return false;
        }
        int deliverFrom = deliverType == 0 ? 1 : 2;
        BRPoi poi = findPoiByDeliverType(deliverFrom);
        if (poi != null) {
            // The found point came from historyPois itself, so indexOf locates it and it is
            // overwritten in place.
            int index = historyPois.indexOf(poi);
            historyPois.set(index, brPoi);
        } else {
            // A new move-out point goes to the head and a move-in point to the tail, keeping
            // out-then-in order: history [A] with deliverType 0 becomes [brPoi, A].
            if (deliverType == 0 && historyPois.size() > 0) {
                historyPois.add(0, brPoi);
            } else {
                historyPois.add(brPoi);
            }
        }
        addressManager.setPois(historyPois);
        aMap.clear();
        prepareMapData();
        return true;
    }

    /**
     * Linear scan returning the first point with the given deliver type, or null when none has it.
     */
    private BRPoi findPoiByDeliverType(int type) {
        for (int i = 0; i < historyPois.size(); i++) {
            if (historyPois.get(i).getDeliverType() == type) {
                return historyPois.get(i);
            }
        }
        return null;
    }

    @Override
    protected boolean prepareMapData() {
        // A route needs at least two points and no null slot; otherwise the map is left unchanged
        // and false is returned.
        if (historyPois.size() <= 1 || historyPois.contains(null)) {
            return false;
        } else {
            // Submit is disabled while the route is planned, with this activity registered to
            // receive the distance; the relocation button and centre pin are hidden and the camera
            // listener removed.
            btnSubmit.setEnabled(false);
            //规划路径
            addressManager.setDistanceListener(this);
            addressManager.planRoute(serviceSetting.getLineStrategy());
            ibnRelocation.setVisibility(View.GONE);
            ivLocationPoint.setVisibility(View.GONE);
            removeCameraListener();
            return true;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts in city-entry mode: the city box is visible and the spinner hidden.
        tvCitySpinner.setVisibility(View.GONE);
        etCitySearch.setVisibility(View.VISIBLE);
        lineView.setVisibility(showSubCity ? View.VISIBLE : View.GONE);
        etCitySearch.setHint("输入城市");
        tvCitySpinner.setOnClickListener(v -> {
            // Set before the boxes are cleared so the setText("") calls below do not trigger a
            // city search; the full list is then reloaded explicitly.
            ignoreTextChange = true;
            tvCitySpinner.setVisibility(View.GONE);
            etCitySearch.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            etCitySearch.setHint("输入城市");
            etCitySearch.requestFocus();
            etCitySearch.setText("");
            etAddressSearch.setText("");
            etAddressSearch.setFocusable(true);
            etAddressSearch.setFocusableInTouchMode(true);
            etAddressSearch.setHint(deliverType == 0 ? "请输入搬出地址" : "请输入搬入地址");
            etCitySearch.setSelection(0);
            InputMethodUnitls.showKeyboard(etCitySearch);
            loadCities();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The bar is given the navigation bar height and the overlay view that displays the
        // touched letter.
        cpSideIndexBar.setNavigationBarHeight(AndroidUtils.getNavigationBarHeight(context));
        cpSideIndexBar.setOverlayTextView(cpOverlay).setOnIndexChangedListener(this);
    }

    private void loadCities() {
        // The adapter and decoration are created once and reused; the decoration is bound to this
        // adapter, so the adapter should not be replaced.
        if (adapter == null) {
            adapter = new CityListWithHeadersAdapter(this.context);
        }
        if (stickyDecoration == null) {
            stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        }
        // Cleared here because showCityList appends to the adapter without clearing it.
        adapter.clear();
        showPoiList(true);
        if (cityList != null && !cityList.isEmpty()) {
            showCityList();
        } else {
            HashMap<String, String> params = new RequestParams();
            // An empty city parameter is sent; on success the result is stored, written to the
            // local cache and displayed, while a failure shows a toast and closes the screen.
            params.put("city", "");
            BravoNixNetworkApi.createService(BravoNixService.class).getInnerCities
                    (params) .compose(RxHelper.composeWithActivity(context)).subscribe(new
                    BaseObserver<AllCitysBean>() {
                @Override
                public void onSuccess(AllCitysBean allCitysBean) {
                    allCitys = allCitysBean;
                    // allCitys is assigned before this check; a null body or a finishing activity
                    // stops before any view is touched.
                    if (allCitys == null || isFinishing()) {
                        return;
                    }
                    cityList = allCitys.getCitys();
                    saveCities(cityList);
                    showCityList();
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast("获取数据失败，请稍后重试" + errorMsg);
                    finish();
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    // 显示搜索到的城市，按首字母排序
    private void showFilteredCities(List<CitysBean> cities) {
        if (adapter == null) {
            adapter = new CityListWithHeadersAdapter(this.context);
        }
        if (stickyDecoration == null) {
            stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        }
        showPoiList(true);
        setupCityClickListener();
        sortedCities.clear();
        Iterator<CitysBean> iterator = cities.iterator();
        while (iterator.hasNext()) {
            CitysBean city = iterator.next();
            sortedCities.add(new CitysBean(city.getName(), city.getFirstletter()));
        }
        Collections.sort(sortedCities, new Comparator<CitysBean>() {
            @Override
            public int compare(CitysBean city1, CitysBean city2) {
                return city1.getFirstletter().compareTo(city2.getFirstletter());
            }
        });
        adapter.clear();
        adapter.addItems(sortedCities);
    }

    /**
     * Hot names, normalized, fill a map used as a set so those cities are left out of the lettered
     * part. The rest are sorted by letter, then the hot cities are inserted at index 0 from last
     * to first, keeping their order under the "热门城市" header: hots [X, Y] with others [B, A] yields
     * [X, Y, A, B].
     */
    private void showCityList() {
        // cityList is only ever set from allCitys, so allCitys is non-null whenever this list is.
        List<CitysBean> mCitysBean = this.cityList;
        if (mCitysBean != null) {
            sortedCities.clear();
            Map<String, String> map = new HashMap<>();
            for (int i = allCitys.getHots().size() - 1; i >= 0; i--) {
                map.put(CommonUtils.normalizeCityName(allCitys.getHots().get(i)
                        .getName()), "");
            }
            Iterator<CitysBean> iterator = mCitysBean.iterator();
            while (iterator.hasNext()) {
                CitysBean city = iterator.next();
                if (!map.containsKey(CommonUtils.normalizeCityName(city.getName()))) {
                    sortedCities.add(new CitysBean(city.getName(), city.getFirstletter()));
                }
            }
            Collections.sort(sortedCities, (city1, city2) -> city1.getFirstletter().compareTo(city2.getFirstletter()));
            for (int i = allCitys.getHots().size() - 1; i >= 0; i--) {
                sortedCities.add(0, new CitysBean(allCitys.getHots().get(i).getName(), "热门城市"));
            }
            adapter.addItems(sortedCities);
            cpSideIndexBar.setVisibility(View.VISIBLE);
            setupCityClickListener();
        } else {
            showToast("获取数据失败，请稍后重试");
            finish();
        }
    }

    /**
     * Positions index sortedCities, so the listener matches only while the adapter holds that
     * list; it is re-set after every rebuild.
     */
    private void setupCityClickListener() {
        adapter.setItemClickListener(new CityListWithHeadersAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ignoreTextChange = true;
                // currentCity keeps the raw name, while the spinner shows the normalized one.
                currentCity = sortedCities.get(position).getName();
                currentCity = sortedCities.get(position).getName();
                tvCitySpinner.setVisibility(View.VISIBLE);
                etCitySearch.setVisibility(View.GONE);
                etAddressSearch.setFocusable(true);
                etAddressSearch.setFocusableInTouchMode(true);
                etAddressSearch.requestFocus();
                remarkText.setText("");
                remarkExplainText.setText("");
                tvCitySpinner.setText(CommonUtils.normalizeCityName(currentCity));
                etAddressSearch.setText("");
                removeCameraListener();
                // Picking a city clears the remark texts and address box, then geocodes the city,
                // loads its limit points and refreshes history.
                forwardGeocodeCity();
                loadLimitPoints(context, currentCity);
                refreshHistory();
            }
        });
    }

    /**
     * Every cached row is deleted before the new ones are inserted one by one, so the cache holds
     * only the latest fetch.
     */
    private void saveCities(final List<CitysBean> cities) {
        AbstractDao<CitysBean, ?> citysBeanDao = ApplicationController.getInstance()
                .getDaoSession().getCitysBeanDao();
        citysBeanDao.deleteAll();
        Iterator<CitysBean> iterator = cities.iterator();
        while (iterator.hasNext()) {
            citysBeanDao.insert(iterator.next());
        }
    }

    private void searchCities(String str) {
        // The text is wrapped for a SQL LIKE substring match on the name column: "州" becomes
        // "%州%".
        str = "%" + str + "%";
        CitysBeanDao citysBeanDao = ApplicationController.getInstance().getDaoSession().getCitysBeanDao();
        List<CitysBean> citysBeans = citysBeanDao.queryBuilder().where(CitysBeanDao.Properties.name.like(str)).list();
        showFilteredCities(citysBeans);
    }

    @Override
    public void onIndexChanged(String letter, int position) {
        if (sortedCities == null || sortedCities.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        int size = sortedCities.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(letter.substring(0, 1), sortedCities.get(i).getFirstletter().substring(0, 1))) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

}
