/*
 * Shows the price breakdown for a move quote and lets the user change its coupon. onCreate reads
 * the stored city attributes and the intent extras, then fills billInfos with a total-price row,
 * the quote's bill lines and a coupon row at the end; initView binds that list to the
 * RecyclerView. Tapping the last row opens SelectDisCountActivity for a result. onActivityResult
 * either marks the row "不使用" or re-quotes through requestCouponPrice, and in both cases posts a
 * NewCouponsIdEventBean tagged with the caller's uuid. Leaving by the back button or system back
 * hands discount and the latest orderPrice to the caller through saveResult.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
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
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.activity.SelectDisCountActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPredictCoastDetail2Activity extends FastActivity {

    /**
     * Used both by start to open this screen and by the coupon-row click to open the picker, so
     * onActivityResult accepts the picker's result by this code.
     */
    public static final int COUPON_REQUEST_CODE = 100;
    private static final String TAG = NewPredictCoastDetail2Activity.class.getSimpleName();
    /**
     * Extra keys shared by start, which writes them, and onCreate, which reads them back.
     */
    private static final String POIS_EXTRA_KEY = "poisTAG";
    private static final String ORDER_PRICE_EXTRA_KEY = "orderPriceTAG";
    private Discount discount;
    private String originalPrice;
    private String couponsDisplay;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_button)
    TextView mBtnRightTitle;
    @BindView(R.id.cost_detail_recycler)
    RecyclerView costDetailRecycler;

    private CostDetailAdapter adapter;

    private CalculatedPriceResultBean orderPrice;
    /**
     * Row order that three methods depend on: index 0 is the total, then the quote's bill lines,
     * and the coupon row always last, which the click handler, requestCouponPrice and
     * onActivityResult all address as size() - 1.
     */
    private List<CalculatedPriceResultBean.BillinfoBean> billInfos = new ArrayList<CalculatedPriceResultBean.BillinfoBean>();
    private List<BRPoi> pois;
    private String city;
    private int carType;
    private int orderType;
    private int distance;
    private long transTime;
    private CityAttributeBean cityAttribute;
    private int couponsId;
    private CityAttributeBean.SettingBean.ServiceBean service;

    /**
     * Sets the resource configuration back to defaults on every call, font scale 1 included, so
     * text keeps one size whatever the system font setting is.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predict_cost_detail2;
    }

    @Override
    protected void initViews() {

    }

    private void initView() {
        mTitle.setText("费用详情");
        mBtnRightTitle.setVisibility(View.VISIBLE);
        mBtnRightTitle.setText("资费说明");
        mBtnRightTitle.setTextColor(getResources().getColor(R.color.text_main));

        adapter = new CostDetailAdapter(billInfos);
        costDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        costDetailRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the coupon row responds; with three bill lines the list has five rows, so
                // only position 4 opens the picker.
                if (position == billInfos.size() - 1) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("city", city);
                        jsonObject.put("service", "100");
                        jsonObject.put("orderType", orderType);
                        jsonObject.put("carType", carType);
                        jsonObject.put("distance", distance);
                        // The charge sent to the picker is the pre-coupon price of the current
                        // orderPrice, which requestCouponPrice may already have replaced.
                        jsonObject.put("charge", orderPrice.getOriginalPrice());
                        // orderType comes from the service that onCreate matched with type 6, so
                        // here the channel works out to 4.
                        jsonObject.put("channel",orderType == 1 ? 6:4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The picker's answer arrives in onActivityResult under COUPON_REQUEST_CODE.
                    SelectDisCountActivity.startForResult(NewPredictCoastDetail2Activity.this, COUPON_REQUEST_CODE, jsonObject.toString());
                    CommonUtils.trackEvent("Ordinarymove_Selectcoupons");

                }
            }
        });

    }

    /**
     * Widens one LatLngBounds to take in every point of the list, in order.
     */
    private LatLngBounds buildBounds(List<LatLng> pois) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < pois.size(); i++) {
            builder.include(pois.get(i));
        }
        return builder.build();
    }

    //请求选中优惠券后的报价
    private void requestCouponPrice(int couponId) {
        // Re-quotes the same trip as the first quote (city, car, type, distance, time and points),
        // changing only the coupon id.
        OrderRequestParam params = new OrderRequestParam(city, carType, orderType, distance, transTime,  0, couponId, pois, 1);
        RequestParams requestParams = params.getParams();
        BravoNixNetworkApi.createService(BravoNixService.class).evaluatePrice(requestParams).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<CalculatedPriceResultBean>() {
            @Override
            public void onSuccess(CalculatedPriceResultBean calculatedPriceResultBean) {
                // The loading dialog is dismissed on both success and failure.
                DialogUtils.dismissLoading(NewPredictCoastDetail2Activity.this, null);
                // The new quote replaces orderPrice, so both saveResult and the next picker launch
                // use the re-quoted price.
                orderPrice = calculatedPriceResultBean;
                if (orderPrice != null) {
                    couponsDisplay = "￥" + orderPrice.getCouponsDisplay();
                    // Only the coupon row is rewritten; the total row and the bill lines keep the
                    // figures from the first quote.
                    billInfos.set(billInfos.size() - 1, new CalculatedPriceResultBean.BillinfoBean("优惠券抵扣", couponsDisplay, "", 2));
                    adapter.notifyItemChanged(billInfos.size() - 1);

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.dismissLoading(NewPredictCoastDetail2Activity.this, null);
                // Concatenating with "" shows a null message as the text "null" instead of passing
                // null to the toast.
                CommonUtils.showToast("" + errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other request code, leaves the rows and discount as they are.
        if (resultCode == RESULT_OK && requestCode == COUPON_REQUEST_CODE) {
            // A missing "disCount" extra means the user chose no coupon, and the null also reaches
            // the caller through saveResult.
            discount = data.getParcelableExtra("disCount");
            if (discount == null) {//表示不使用优惠券
                billInfos.set(billInfos.size() - 1, new CalculatedPriceResultBean.BillinfoBean("优惠券抵扣", "不使用", "", 2));
                adapter.notifyItemChanged(billInfos.size() - 1);
                // -1 stands for no coupon in the event, and the uuid from the launching intent
                // lets subscribers match the event to their order.
                EventBus.getDefault().post(new NewCouponsIdEventBean(-1, getIntent().getStringExtra("uuid")));
            } else {//根据优惠券去请求算价
                // The coupon id is a string parsed to int, so a non-numeric id throws
                // NumberFormatException before the request or the event goes out.
                requestCouponPrice(Integer.parseInt(discount.getCouponsId()));
                EventBus.getDefault().post(new NewCouponsIdEventBean(Integer.parseInt(discount.getCouponsId()), getIntent().getStringExtra("uuid")));
            }

        }

    }

    /**
     * pois is cast to ArrayList, so callers must pass an ArrayList; city and order type are not
     * passed but read from StorageCityAttribute in onCreate.
     */
    public static void start(Activity activity, CalculatedPriceResultBean priceResultBeans, List<BRPoi>
            pois, int carType, int distance, long transTime, int couponsId, String uuid) {
        Intent intent = new Intent(activity, NewPredictCoastDetail2Activity.class);
        intent.putParcelableArrayListExtra(POIS_EXTRA_KEY, (ArrayList<? extends Parcelable>) pois);
        intent.putExtra(ORDER_PRICE_EXTRA_KEY, priceResultBeans);
        intent.putExtra("carType", carType);
        intent.putExtra("kilometer", distance);
        intent.putExtra("couponsId", couponsId);
        intent.putExtra("transTime", transTime);
        intent.putExtra("uuid", uuid);
        activity.startActivityForResult(intent, COUPON_REQUEST_CODE);
    }

    //返回并传递优惠券信息
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra("disCount", discount);
        intent.putExtra("orderPrice", orderPrice);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the screen, or the caller
        // receives no data.
        saveResult();
        super.onBackPressed();
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_button})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                saveResult();
                finish();
                break;
            case R.id.common_right_button:
                WebViewActivity.start(this, "http://h5.pricing.example/build/h5/getNewPriceInfo.html",orderType);
                break;
        }
        // Runs after either branch, so both buttons are tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtils.trackEvent("cost_changeCoupon1");
        CommonUtils.trackEvent("cost_changeCoupon12");
        cityAttribute = new StorageCityAttribute().get();
        // If several services have type 6, the last one wins; if none has it, service stays null.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            if (serviceBean.getType() == 6) {
                service = serviceBean;
            }
        }
        city = cityAttribute.getSetting().getCity();
        Intent intent = getIntent();
        orderType = service.getType();
        carType = intent.getIntExtra("carType", 0);
        distance = intent.getIntExtra("kilometer", 0);
        couponsId = intent.getIntExtra("couponsId", 0);
        transTime = intent.getLongExtra("transTime", 0);
        pois = intent.getParcelableArrayListExtra(POIS_EXTRA_KEY);
        orderPrice = getIntent().getParcelableExtra(ORDER_PRICE_EXTRA_KEY);

        // Missing extras close the screen before any row is built.
        if (pois == null || orderPrice == null) {//防止闪退
            finish();
            return;
        }

        originalPrice = orderPrice.getOriginalPrice();
        couponsDisplay = "￥"+orderPrice.getCouponsDisplay();
        // Placeholder carrying the incoming coupon id, so backing out without opening the picker
        // returns the original coupon to the caller.
        discount = new Discount();
        discount.setCouponsId(couponsId+"");
        billInfos.add(0, new CalculatedPriceResultBean.BillinfoBean("总价预估", originalPrice + "元", "", 1));
        billInfos.addAll(orderPrice.getBillinfo());
        billInfos.add(new CalculatedPriceResultBean.BillinfoBean("优惠券抵扣", couponsDisplay, "", 2));

        // An empty original price also closes the screen; initView below still runs, because
        // finish() only schedules the close.
        if (pois == null || TextUtils.isEmpty(originalPrice) || orderPrice == null) {
            finish();
        }

        initView();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
