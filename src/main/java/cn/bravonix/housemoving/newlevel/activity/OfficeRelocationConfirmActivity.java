/*
 * Confirms an office or international relocation order before placing it. start packs the
 * PlaceOrderInfoBean, its order type and the address points into the intent. onCreate finds the
 * city service with that order type and fills in the time, up to two addresses and the pay
 * notices. On submit, the note is copied into the bean, submitOrder creates the order and chains
 * into payOrder, and a successful directPay opens the detail screen that matches the order type
 * and closes this one. createdOrder, shared by the two steps, lets a retry after a failed
 * directPay skip creating the order again.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OfficeRelocationConfirmActivity extends BaseActivity {
    @BindView(R.id.ll_notifaction_bar)
    LinearLayout llNotifactionBar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_notification1)
    TextView tvNotification1;
    @BindView(R.id.tv_notification2)
    TextView tvNotification2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.ll_address2)
    LinearLayout llAddress2;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Set to the last city service whose type equals the "orderType" extra; onCreate reads its
     * paybtncw and pay-know text.
     */
    private CityAttributeBean.SettingBean.ServiceBean service;
    private CityAttributeBean cityAttribute;
    private Context context;
    /**
     * Filled by the first successful updateOrder, and read by submitOrder on later taps.
     */
    private OrderInfoBean createdOrder;

    /**
     * The bean's order type goes under "orderType", so the service lookup in onCreate finds the
     * office (7) or international (9) service.
     */
    public static void start(Context context, PlaceOrderInfoBean placeOrderInfoBean, ArrayList<BRPoi> brPoiList) {
        Intent intent = new Intent();
        intent.setClass(context, OfficeRelocationConfirmActivity.class);
        intent.putExtra("placeOrderInfoBean", placeOrderInfoBean);
        intent.putExtra("orderType", placeOrderInfoBean.getOrderType());
        intent.putParcelableArrayListExtra("brPoiList", brPoiList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_relocation_confirm);
        ButterKnife.bind(this);
        context = this;
        cityAttribute = new StorageCityAttribute().get();
        // Without stored city attributes no service can be found, so the screen closes before any
        // view is filled.
        if (cityAttribute == null) {
            finish();
            return;
        }
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting().getService()) {
            // 7 is the type used when the intent has no "orderType" extra.
            if (serviceBean.getType() == getIntent().getIntExtra("orderType", 7)) {
                service = serviceBean;
            }
        }

        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("确认订单");

        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);

        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        PlaceOrderInfoBean placeOrderInfoBean = getIntent().getParcelableExtra("placeOrderInfoBean");
        ArrayList<BRPoi> brPoiList = getIntent().getParcelableArrayListExtra("brPoiList");

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // transTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
        // large values do not overflow int.
        tvTime.setText(sf.format(new Date(placeOrderInfoBean.getTransTime() * 1000L)));
        // The first point is always shown, so the list must hold at least one entry.
        tvAddress1.setText(brPoiList.get(0).getDeliverAddress());
        // Only the first two points are shown; with a single point, the second address row and its
        // divider are hidden.
        if (brPoiList.size() > 1) {
            tvAddress2.setText(brPoiList.get(1).getDeliverAddress());
        } else {
            viewLine1.setVisibility(View.GONE);
            llAddress2.setVisibility(View.GONE);
        }

        // The notification bar shows only when the service has a non-empty paybtncw text.
        if (!TextUtils.isEmpty(service.getPaybtncw())) {
            llNotifactionBar.setVisibility(View.VISIBLE);
            tvNotification2.setText(service.getPaybtncw());
        } else {
            llNotifactionBar.setVisibility(View.GONE);
        }
        // The pay-know text is turned from HTML into clickable text, and LinkMovementMethod makes
        // its links respond to taps.
        tvNotification1.setText(AndroidUtils.htmlToClickable(context,service.getPayKnowWords()));
        tvNotification1.setMovementMethod(LinkMovementMethod.getInstance());
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The note is copied into the bean on each tap, so a retry sends the edited text,
                // and payOrder reads it back from the bean.
                placeOrderInfoBean.setRemark(etNote.getText().toString());
                submitOrder(placeOrderInfoBean, brPoiList);
                CommonUtils.trackEvent("Officemove_confirmorder");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Creates the order (Order/update) and, as the pay screens do for orders paid after the move,
     * confirms it with directPay, then opens the order's detail screen.
     */
    private void submitOrder(PlaceOrderInfoBean placeOrderInfoBean, ArrayList<BRPoi> brPoiList) {
        // Stays disabled until a request fails; on success the screen closes instead.
        btnSubmit.setEnabled(false);
        // An order created on an earlier tap is only confirmed again, not created a second time.
        if (createdOrder != null) {
            payOrder(createdOrder, placeOrderInfoBean);
            return;
        }
        BravoNixNetworkApi.createService(BravoNixService.class)
                .updateOrder(new OrderRequestParam(0, placeOrderInfoBean, brPoiList).getParams())
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<OrderInfoBean>() {
                    @Override
                    public void onSuccess(OrderInfoBean orderInfo) {
                        createdOrder = orderInfo;
                        payOrder(orderInfo, placeOrderInfoBean);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        btnSubmit.setEnabled(true);
                        // Shows a fixed fallback message when the server gives none.
                        CommonUtils.showToast(TextUtils.isEmpty(errorMsg) ? "下单失败，请稍后重试" : errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void payOrder(OrderInfoBean orderInfo, PlaceOrderInfoBean placeOrderInfoBean) {
        // directPay is keyed by the order number from updateOrder and carries the created order's
        // coupon id; notifyFavoriteDriver and tips are sent as fixed values.
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.getOrderNum());
        params.put("notifyFavoriteDriver", "1");
        params.put("couponsId", orderInfo.getCouponsId() + "");
        params.put("tips", "-1");
        // The remark goes into the request only when the note is non-empty.
        if (!TextUtils.isEmpty(placeOrderInfoBean.getRemark())) {
            params.put("remark", placeOrderInfoBean.getRemark());
        }
        BravoNixNetworkApi.createService(BravoNixService.class)
                .directPay(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Order type 9 opens the international detail screen; any other type opens
                        // the office relocation detail screen.
                        if (orderInfo.getOrderType() == 9) {
                            InternationalMovingDetailActivity.start(context, orderInfo.getOrderNum());
                        } else {
                            OfficeRelocationOrderDetailActivity.startWithOrderNum(context, orderInfo.getOrderNum());
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The order stays in createdOrder, so the next tap only retries directPay.
                        btnSubmit.setEnabled(true);
                        CommonUtils.showToast(TextUtils.isEmpty(errorMsg) ? "下单失败，请稍后重试" : errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
