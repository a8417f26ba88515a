/*
 * Shows the cost breakdown of a moving-order estimate: a list with the total estimate first, then
 * the server's bill lines, then a last row for the coupon deduction, above a map that marks the
 * order's stops. Callers open it through start with the price bean, the stops and the order
 * figures as intent extras. onCreate reads those extras and the stored city settings, fills the
 * list, then calls initView. Tapping the last row opens the coupon picker. Its result either
 * resets that row or calls requestPrice, which fetches a new estimate with the chosen coupon and
 * rewrites the row. Leaving through the system back or the title back button hands the current
 * discount and price back through putResult.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.mode.Discount;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.CostDetailAdapter;
import cn.bravonix.housemoving.newlevel.beans.CalculatedPriceResultBean;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.event.NewCouponsIdEventBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.activity.SelectDisCountActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.UnitUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.qiniu.android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPredictCoastDetail1Activity extends FastActivity {
    private static final String TAG = NewPredictCoastDetail1Activity.class.getSimpleName();

    /**
     * Keys shared by start and onCreate for the two parcelable extras; the other extras use
     * literal keys, and distance travels under "kilometer".
     */
    private static final String POIS_EXTRA_KEY = "poisTAG";
    private static final String ORDER_PRICE_EXTRA_KEY = "orderPriceTAG";

    /**
     * The same code is used when start launches this screen and when this screen launches the
     * coupon picker, so callers receive the result under it in their own onActivityResult.
     */
    public static final int REQUEST_CODE_COUPON = 100;

    /**
     * 基地接口所需参数
     */
    private CityAttributeBean cityAttribute;
    /**
     * Entry from the stored city settings whose type equals the "orderType" extra; its type
     * becomes orderType.
     */
    private CityAttributeBean.SettingBean.ServiceBean selectedService;
    /**
     * 预估接口需要的参数
     */
    private int orderType;
    private int carType;
    private int distance;
    private long transTime;
    /**
     * Read from the "couponsId" extra with default 0 and copied into the initial discount.
     */
    private int couponsId;
    private AMap aMap;
    private String city;

    private List<BRPoi> pois;
    /**
     * Replaced after each successful requestPrice and returned to the caller by putResult.
     */
    private CalculatedPriceResultBean orderPrice;
    /**
     * Starts holding only the incoming coupon id, is replaced by the picker's result (which may be
     * null), and is what putResult returns.
     */
    private Discount discount; // 优惠券信息

    private String originalPrice;
    private String couponsDisplay;

    @BindView(R.id.back_barbutton)
    ImageView backBarbutton;
    @BindView(R.id.common_left_text)
    TextView commonLeftText;
    @BindView(R.id.common_right_iv)
    ImageView commonRightIv;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_button)
    TextView mBtnRightTitle;
    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.cost_detail_recycler)
    RecyclerView costDetailRecycler;

    /**
     * Adapter data. onCreate fills it so index 0 is the total and the last index is the coupon
     * row; the click handler and both update paths reach that row as size() - 1. With three bill
     * lines the list has five rows and the coupon row is index 4.
     */
    private List<CalculatedPriceResultBean.BillinfoBean> billInfoList = new ArrayList<>();
    private CostDetailAdapter costAdapter;

    /**
     * Runs at the end of onCreate, after aMap, city, orderType, carType, distance, pois and
     * orderPrice have been set.
     */
    private void initView() {
        mTitle.setText("费用详情");
        mBtnRightTitle.setVisibility(View.VISIBLE);
        mBtnRightTitle.setText("资费说明");
        mBtnRightTitle.setTextColor(getResources().getColor(R.color.text_main));
        costAdapter = new CostDetailAdapter(billInfoList);
        costDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        costDetailRecycler.setAdapter(costAdapter);
        costAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the coupon row opens the picker; taps on any other row do nothing.
                if (position == billInfoList.size() - 1) {
                    // The picker gets its filters as a JSON string; a JSONException is only
                    // printed, so the string may lack later keys.
                    JSONObject js = new JSONObject();
                    try {
                        js.put("city", city);
                        js.put("service", "100");
                        js.put("orderType", orderType);
                        js.put("carType", carType);
                        js.put("distance", distance);
                        js.put("charge", orderPrice.getOriginalPrice());
                        // Channel is 6 when orderType is 1 and 4 for any other type.
                        js.put("channel", orderType == 1 ? 6 : 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SelectDisCountActivity.startForResult(NewPredictCoastDetail1Activity.this, REQUEST_CODE_COUPON, js.toString());
                    CommonUtils.trackEvent("Ordinarymove_Selectcoupons");
                }
            }
        });

        aMap.getUiSettings().setZoomControlsEnabled(false);
        ViewGroup.LayoutParams lp = mMapView.getLayoutParams();
        // Height is the first value from getScreenSize minus 20dp, divided by 1.5. For example,
        // 1080px at density 3 gives (1080 - 60) / 1.5 = 680px.
        lp.height = (int) ((CommonUtils.getScreenSize(this)[0] - UnitUtil.dpToPx(20, getResources())) / 1.5f);
        mMapView.setLayoutParams(lp);

        // The map is sized above, but markers and camera bounds are set only when the first stop,
        // and the second if there is one, are present.
        if (pois == null || pois.isEmpty() || pois.get(0) == null || (pois.size() > 1 && pois.get(1) == null)) {
            return;
        }

        // One point per stop, in order; the points set only the camera bounds, and addMarkers
        // builds its own positions from pois.
        List<LatLng> markLatLngList = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            markLatLngList.add(new LatLng(pois.get(i).getDeliverLat(), pois.get(i).getDeliverLng()));
        }

        addMarkers(pois);

        LatLngBounds mapBounds = buildBounds(markLatLngList);
        // The 80px padding keeps the outermost markers inside the view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mapBounds, 80));
    }

    /**
     * Returns the smallest box holding every point; with a single stop the box shrinks to that
     * point.
     */
    private LatLngBounds buildBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        return builder.build();
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this,getResources().getColor(R.color.common_title_head_bg),0);
        StatusBarUtil.u(this);
    }

    /**
     * 费用详情界面字体的大小不随系统字体设置的变化而变化
     */
    @Override
    public Resources getResources() {
        // Applies a fresh default Configuration on every call, so font scale is 1 wherever
        // resources are read here, including the getResources calls in initView and addMarkers.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 打开费用详情界面，结果通过 onActivityResult 以 REQUEST_CODE_COUPON 返回
     */
    public static void start(Activity activity, CalculatedPriceResultBean orderPrice, List<BRPoi> poiList,
                             int carType, int distance, long transTime, int couponsId, String uuid, int orderType) {
        Intent intent = new Intent(activity, NewPredictCoastDetail1Activity.class);
        // The stops go in as a parcelable list, so each element has to be a Parcelable BRPoi.
        intent.putParcelableArrayListExtra(NewPredictCoastDetail1Activity.POIS_EXTRA_KEY, (ArrayList) poiList);
        intent.putExtra(NewPredictCoastDetail1Activity.ORDER_PRICE_EXTRA_KEY, orderPrice);
        intent.putExtra("carType", carType);
        intent.putExtra("kilometer", distance);
        intent.putExtra("transTime", transTime);
        intent.putExtra("couponsId", couponsId);
        // The uuid plays no part in pricing; it is only echoed in the NewCouponsIdEventBean posts
        // so subscribers can tell which order changed.
        intent.putExtra("uuid", uuid);
        intent.putExtra("orderType", orderType);
        activity.startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the rows, the discount and the price unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COUPON) {
            discount = data.getParcelableExtra("disCount");
            // A null discount means no coupon was chosen: the last row shows "不使用" and subscribers
            // get -1 as the coupon id.
            if (discount == null) {
                billInfoList.set(billInfoList.size() - 1, new CalculatedPriceResultBean.BillinfoBean(
                        "优惠券抵扣", "不使用", "", 2));
                costAdapter.notifyItemChanged(billInfoList.size() - 1);
                EventBus.getDefault().post(new NewCouponsIdEventBean(-1, getIntent().getStringExtra("uuid")));
            } else {
                // The coupon id is a string in Discount; a non-numeric id makes parseInt throw
                // NumberFormatException before the request or the event.
                requestPrice(Integer.parseInt(discount.getCouponsId()));
                EventBus.getDefault().post(new NewCouponsIdEventBean(Integer.parseInt(discount.getCouponsId()), getIntent().getStringExtra("uuid")));
            }
        }
    }

    /**
     * 重新获取费用明细
     */
    private void requestPrice(int counPrice) {
        // Builds the evaluatePrice parameters from the fields set in onCreate, with the chosen
        // coupon id in place of the original one.
        RequestParams requestParam = new OrderRequestParam(city, carType, orderType, distance, transTime,
                0, counPrice, pois, 1).getParams();

        // The call is composed with the activity, and both the success and failure callbacks
        // dismiss the loading dialog.
        BravoNixNetworkApi.createService(BravoNixService.class)
                .evaluatePrice(requestParam)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<CalculatedPriceResultBean>() {
                    @Override
                    public void onSuccess(CalculatedPriceResultBean calculatedPriceResultBean) {
                        DialogUtils.dismissLoading(NewPredictCoastDetail1Activity.this, null);
                        // orderPrice is overwritten even when the response is null, and putResult
                        // then returns that null.
                        orderPrice = calculatedPriceResultBean;
                        if (orderPrice != null) {
                            // Only the coupon row changes; the total and the bill lines keep the
                            // values of the first estimate.
                            couponsDisplay = "￥" + orderPrice.getCouponsDisplay();
                            //更新优惠券抵扣信息
                            billInfoList.set(billInfoList.size() - 1, new CalculatedPriceResultBean.BillinfoBean(
                                    "优惠券抵扣", couponsDisplay, "", 2));
                            costAdapter.notifyItemChanged(billInfoList.size() - 1);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.dismissLoading(NewPredictCoastDetail1Activity.this, null);
                        // On failure the previous price and rows stay; a null message is shown as
                        // "null" because of the string concatenation.
                        CommonUtils.showToast("" + errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predict_cost_detail;
    }

    @Override
    public void onBackPressed() {
        // Sets the result before super finishes the activity, so the caller always gets the
        // discount and price.
        putResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.trackEvent("cost_changeCoupon1");
        CommonUtils.trackEvent("cost_changeCoupon12");
        // The MapView must get onCreate with the saved state before getMap returns a usable map.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // The custom map style is applied only when the app's external files directory exists; the
        // style files are read from its "amap" subfolder.
        File file = context.getApplicationContext().getExternalFilesDir("amap");
        if (file != null) {
            String amapPath = file.getAbsolutePath();
            if (!StringUtils.isNullOrEmpty(amapPath)) {
                aMap.setCustomMapStyle(new CustomMapStyleOptions()
                        .setEnable(true)
                        .setStyleDataPath(amapPath + "/style.data")
                        .setStyleExtraPath(amapPath + "/style_extra.data"));
            }
        }

        StorageCityAttribute mStorageCityAttribute = new StorageCityAttribute();
        cityAttribute = mStorageCityAttribute.get();
        // The loop keeps the last matching service; if none matches, selectedService stays null.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            // Order type 5 is assumed when the extra is missing.
            if (serviceBean.getType() == getIntent().getIntExtra("orderType", 5)) {
                selectedService = serviceBean;
            }
        }
        //获取地图预估接口的必要参数
        city = cityAttribute.getSetting().getCity();
        orderType = selectedService.getType();
        carType = getIntent().getIntExtra("carType", 0);
        distance = getIntent().getIntExtra("kilometer", 0);
        couponsId = getIntent().getIntExtra("couponsId", 0);
        transTime = getIntent().getLongExtra("transTime", 0);
        pois = getIntent().getParcelableArrayListExtra(POIS_EXTRA_KEY);
        orderPrice = (CalculatedPriceResultBean) getIntent().getParcelableExtra(ORDER_PRICE_EXTRA_KEY);

        // Missing stops or a missing price close the screen before any row is built.
        if (pois == null || orderPrice == null) {
            finish();
            return;
        }

        originalPrice = orderPrice.getOriginalPrice();
        this.couponsDisplay = "￥" + orderPrice.getCouponsDisplay();

        // Preloaded so that leaving without opening the picker still returns the incoming coupon
        // id.
        discount = new Discount();
        discount.setCouponsId("" + couponsId);

        // Row type 1 marks the total and type 2 marks the coupon row; the server's bill lines sit
        // between them.
        billInfoList.add(0, new CalculatedPriceResultBean.BillinfoBean(
                "总价预估", originalPrice + "元", "", 1));
        if (orderPrice.getBillinfo() != null && orderPrice.getBillinfo().size() > 0) {
            billInfoList.addAll(orderPrice.getBillinfo());
        }
        billInfoList.add(new CalculatedPriceResultBean.BillinfoBean(
                "优惠券抵扣", couponsDisplay, "", 2));

        // finish does not stop this method, so initView still runs before the activity closes.
        if (pois == null || TextUtils.isEmpty(originalPrice) || orderPrice == null) {
            finish();
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The map view gets each lifecycle event from the activity, as the map SDK requires.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                // Same order as onBackPressed: the result is set first, then the activity
                // finishes.
                putResult();
                finish();
                break;
            case R.id.common_right_button:
                // Opens the tariff explanation page, passing the order type along.
                WebViewActivity.start(NewPredictCoastDetail1Activity.this, "http://h5.movingapp.example/build/h5/getNewPriceInfo.html", orderType);
                break;
        }
    }

    private void putResult() {
        Intent intent = new Intent();
        // Always reports RESULT_OK, with the discount and price as they stand, even if no coupon
        // was changed.
        intent.putExtra("disCount", discount);
        intent.putExtra("orderPrice", orderPrice);
        setResult(RESULT_OK, intent);
    }

    /**
     * The first stop gets the start icon and the last stop (when there is more than one) gets the
     * end icon. Stops in between get the midpoint icon, 25.7dp tall instead of 27.3dp. Every
     * marker is 18dp wide and sits at zIndex 10, and a single stop yields only the start marker.
     */
    private void addMarkers(List<BRPoi> pois) {
        View viewStart = View.inflate(this, R.layout.view_location_through, null);
        int width = AndroidUtils.dpToPx(this, 18);
        int height = AndroidUtils.dpToPx(this, 27.3f);
        viewStart.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        final ImageView tvStart = viewStart.findViewById(R.id.tv_index);
        viewStart.setBackgroundResource(R.drawable.mark_start);
        MarkerOptions startOption = new MarkerOptions()
                .position(new LatLng(pois.get(0).getDeliverLat(), pois.get(0).getDeliverLng()))
                .icon(BitmapDescriptorFactory.fromView(viewStart)).zIndex(10);
        aMap.addMarker(startOption);

        for (int i = 1; i < pois.size(); i++) {
            final double latI = pois.get(i).getDeliverLat(), lngI = pois.get(i).getDeliverLng();
            MarkerOptions marker;
            // The last index gets the end icon; with two stops, index 1 is both the first loop
            // step and the end.
            if (i == pois.size() - 1) {
                View viewEnd = View.inflate(this, R.layout.view_location_through, null);
                viewEnd.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                ImageView tvEnd = viewEnd.findViewById(R.id.tv_index);
                viewEnd.setBackground(getResources().getDrawable(R.drawable.mark_end));
                marker = new MarkerOptions().position(new LatLng(latI, lngI)).icon(BitmapDescriptorFactory.fromView(viewEnd)).zIndex(10);
            } else {
                View viewMid = View.inflate(this, R.layout.view_location_through, null);
                viewMid.setLayoutParams(new LinearLayout.LayoutParams(width, AndroidUtils.dpToPx(this, 25.7f)));
                ImageView tvMid = viewMid.findViewById(R.id.tv_index);
                viewMid.setBackground(getResources().getDrawable(R.drawable.midpoint));
                marker = new MarkerOptions().position(new LatLng(latI, lngI)).icon(BitmapDescriptorFactory.fromView(viewMid)).zIndex(10);
            }
            aMap.addMarker(marker);
        }
    }
}
