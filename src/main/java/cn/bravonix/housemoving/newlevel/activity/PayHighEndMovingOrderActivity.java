/*
 * Shows a confirmation screen for an order passed in the launching intent, lists its price lines,
 * and lets the user pay for or submit it. start packs the order and a cube count into the intent.
 * onCreate reads them and finishes at once if the order is missing; otherwise it picks the type-6
 * service from stored city settings, fills the title bar, time, address and price views, and
 * builds the price list adapter. Leaving by back press, or through the exit dialog's onCancel
 * callback, sends a freeOrder request. Submitting either opens a pay-method dialog that calls
 * PayUtil.affirmPayment, or posts directPay and then opens a detail screen chosen by order type.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.RishiOrderPriceAdapter;
import cn.bravonix.housemoving.newlevel.beans.BillDetailInfos;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.component.ForScrollViewRecyclerView;
import cn.bravonix.housemoving.newlevel.dialog.CommonPayMethodDialg;
import cn.bravonix.housemoving.newlevel.dialog.NewDialogExitPay;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PayUtil;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayHighEndMovingOrderActivity extends FastActivity {
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_center)
    ImageView centerImageView;
    @BindView(R.id.tv_center)
    TextView centerTextView;
    @BindView(R.id.iv_left)
    ImageView leftImageView;
    @BindView(R.id.tv_left)
    TextView leftTextView;
    @BindView(R.id.rishi_intro_im)
    ImageView imRishiIntro;
    @BindView(R.id.ll_bottom_action_bar)
    LinearLayout llBottomActionBar;
    @BindView(R.id.lv_price)
    ForScrollViewRecyclerView lvPrice;
    @BindView(R.id.iv_right)
    ImageView rightImageView;
    @BindView(R.id.tv_right)
    TextView rightTextView;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rishi_intro_info)
    TextView tvRiShiIntro;
    @BindView(R.id.service_time)
    TextView tvServiceTime;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_note)
    EditText etNote;

    private CityAttributeBean cityAttribute;
    /**
     * Service entry of type 6 from the stored city settings; the car-start-distance lookup in
     * onCreate reads it, and it stays null if no entry has type 6.
     */
    private CityAttributeBean.SettingBean.ServiceBean service;
    /**
     * Order read from the intent extra "orderInfo"; every view text and every request in this
     * class is built from it.
     */
    private OrderInfoBean orderInfo;

    /**
     * @param cube 体积
     */
    public static void start(Context context, OrderInfoBean orderInfo, int cube) {
        // The keys "orderInfo" and "cube" must match the ones onCreate reads; a missing cube is
        // read back as 0.
        Intent intent = new Intent();
        intent.setClass(context, PayHighEndMovingOrderActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("cube", cube);
        context.startActivity(intent);
    }

    /**
     * Each call applies a default Configuration to the returned Resources, for example a font
     * scale of 1, so system display settings don't change how this screen is sized.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        if (resources != null) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_high_end_moving_order;
    }

    /**
     * super finishes the screen first, and then a freeOrder request is sent for the order number;
     * its result is not acted on, because all three callbacks are empty. The request needs
     * orderInfo, which onCreate sets.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.getOrderNum());
        BravoNixNetworkApi.createService(BravoNixService.class)
                .freeOrder(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(Throwable e, String info) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Left empty; all view setup for this screen is done in onCreate.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        orderInfo = getIntent().getParcelableExtra("orderInfo");
        // Without an order the screen finishes and returns before any view is filled or any
        // listener is attached.
        if (orderInfo == null) {
            finish();
            return;
        }
        cityAttribute = new StorageCityAttribute().get();
        List<CityAttributeBean.SettingBean.ServiceBean> serviceBeans = cityAttribute.getSetting().getService();
        // If several entries have type 6, the last one wins; if none has it, service stays null.
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : serviceBeans) {
            if (serviceBean.getType() == 6) {
                service = serviceBean;
            }
        }

        // Title bar layout: text title in the centre, back icon on the left, phone icon on the
        // right.
        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        leftTextView.setVisibility(View.GONE);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.icon_back1);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.icon_phone_blue);
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the tap as an event, then opens the dialer with a fixed number.
                CommonUtils.trackEvent("Confirmorder_call");
                AndroidUtils.openDialer(context, "400-555-0100");
            }
        });
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The back icon does not leave directly; it shows an exit dialog, and only the
               // dialog's onCancel callback frees the order and closes the screen.
               NewDialogExitPay exitPay = new NewDialogExitPay(context, "还有未完成支付，支付后才会有司机接单哦～");
                exitPay.setExitListener(new NewDialogExitPay.OnExitPay() {
                    @Override
                    public void onCancel() {
                        RequestParams params = new RequestParams();
                        params.put("orderNum", orderInfo.getOrderNum());
                        BravoNixNetworkApi.createService(BravoNixService.class)
                                .freeOrder(params)
                                .compose(RxHelper.composeWithActivity(context))
                                .subscribe(new BaseObserver() {
                                    @Override
                                    public void onSuccess(Object o) {

                                    }

                                    @Override
                                    public void onFailure(Throwable e, String info) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                        // finish runs right after the request is subscribed, without waiting for
                        // its response.
                        PayHighEndMovingOrderActivity.this.finish();
                    }
                });
                exitPay.show();
            }
        });

        centerTextView.setText("确认订单");
        // The tip text is the tip's content and subcontent joined by a newline; the image view is
        // hidden when the tip has no image URL.
        tvRiShiIntro.setText(orderInfo.getAffirmTips().getContent() + "\n" + orderInfo.getAffirmTips().getSubcontent());
        if (StringUtils.isNullOrEmpty(orderInfo.getAffirmTips().getImgurl())) {
            imRishiIntro.setVisibility(View.GONE);
        } else {
            imRishiIntro.setVisibility(View.VISIBLE);
            String url = orderInfo.getAffirmTips().getImgurl();
            ImageLoad.loadNetNormalImage(this, imRishiIntro, url);
        }

        // The slice runs from just after the first '-' to just before the last ':', and is then
        // split on spaces. For a value shaped "YYYY-MM-DD hh:mm:ss" this gives "MM-DD hh:mm",
        // shown as "MM-DD" and "hh:mm" with two spaces between. The slice needs at least one
        // space, or times[1] does not exist.
        int last = orderInfo.getTransTime().lastIndexOf(":");
        int start = orderInfo.getTransTime().indexOf("-");
        String dataTime = orderInfo.getTransTime().substring(start + 1, last);
        String[] times = dataTime.split(" ");

        tvServiceTime.setText(times[0] + "  " + times[1]);
        // The POI list needs at least two entries: the first fills address 1 and the second fills
        // address 2.
        tvAddress1.setText(orderInfo.getPoiList().get(0).getDeliverAddress());
        tvAddress2.setText(orderInfo.getPoiList().get(1).getDeliverAddress());

        btnSubmit.setText(orderInfo.getPayButtonTxt());

        List<BillDetailInfos> rishiOrderPrices = new ArrayList<>();

        // Each bill entry becomes one price row with an empty middle text.
        for (int i = 0; i < orderInfo.getBillinfo().size(); i++) {
            OrderInfoBean.BillinfoBean billinfoBean = orderInfo.getBillinfo().get(i);

            BillDetailInfos infos = new BillDetailInfos(billinfoBean.getBillName(), "", billinfoBean.getBillMount());
            rishiOrderPrices.add(infos);
        }

        // When the coupon discount N is positive, a coupon row "-N元" is added; for example, 20
        // gives "-20元".
        if (orderInfo.getPreferential() > 0) {
            BillDetailInfos infos = new BillDetailInfos("优惠券抵扣", "", "-" + orderInfo.getPreferential() + "元");
            rishiOrderPrices.add(infos);
        }
        tvCarType.setText(orderInfo.getCarTypeName());

        tvPrice.setText("¥" + orderInfo.getNeedPay());
        // The discount note is set only when preferential is positive; otherwise tvDiscount keeps
        // the text it had from the layout.
        if (orderInfo.getPreferential() > 0) {
            tvDiscount.setText("(已优惠" + orderInfo.getPreferential() + "元)");
        }

        // The start distance is the startKm of the car whose type matches the order's car type,
        // parsed as a float and cut to an int. For example, "5.0" gives 5; a 12 km order then
        // gives 7 extra km, and a 3 km order is clamped to 0. The value stays 0 if no car matches,
        // and the last match wins if several do.
        int basicExtraKM = 0;
        List<CityAttributeBean.SettingBean.ServiceBean.CarBean> cars = service.getCar();
        for (CityAttributeBean.SettingBean.ServiceBean.CarBean car : cars) {
            if (car.getType() == orderInfo.getCarType()) {
                basicExtraKM = (int) Float.parseFloat(car.getStartKm());
            }
        }
        int actualExtraKM = orderInfo.getKilometer() - basicExtraKM;
        if (actualExtraKM < 0) {

            actualExtraKM = 0;
        }

        // The cube count is read from the intent again here, defaulting to 0.
        RishiOrderPriceAdapter mPriceAdapter = new RishiOrderPriceAdapter(rishiOrderPrices, basicExtraKM, actualExtraKM, getIntent().getIntExtra("cube", 0));
        lvPrice.setLayoutManager(new LinearLayoutManager(this.context));
        lvPrice.setAdapter(mPriceAdapter);

        // The warning HTML is turned into clickable text; LinkMovementMethod is what makes those
        // links respond to taps.
        tvNotification.setText(AndroidUtils.htmlToClickable(context, orderInfo.getWarning()));
        tvNotification.setMovementMethod(LinkMovementMethod.getInstance());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payonoff of 1 opens the pay-method dialog; any other value posts directPay
                // with no method chosen.
                if (orderInfo.getPayonoff() == 1) {
                    CommonPayMethodDialg payMethodDialog = CommonPayMethodDialg.newInstance(orderInfo);
                    payMethodDialog.show(getSupportFragmentManager(), "paymethoddialog");
                    payMethodDialog.setSelectPayMethod(new CommonPayMethodDialg.SelectPayMethod() {
                        @Override
                        public void onSelect(int payMethod, boolean isBind) {

                            // The callback does nothing if the screen is already finishing.
                            // Otherwise it re-enables submit and shows any message it was given.
                            // Result 1 opens the high-end detail screen and finishes; result 2
                            // shows a retry toast; any other code only re-enables the button and
                            // shows the message.
                            IPayMethodCallBack callBack = new IPayMethodCallBack() {
                                @Override
                                public void callback(int resultCode, String s) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    btnSubmit.setEnabled(true);

                                    if (!TextUtils.isEmpty(s)) {
                                        CommonUtils.showToast(s);
                                    }

                                    if (resultCode == 1) {

                                        HighEndMovingOrderDetailActivity.start(context, orderInfo.getOrderNum(), 0L);
                                        finish();
                                    } else if (resultCode == 2) {
                                        CommonUtils.showToast("支付失败,请重试");
                                    }
                                }
                            };

                            // The affirmPayment calls differ only in the eighth argument: 0 for
                            // method 5, 1 for method 11, and 3 for any other method. Any other
                            // method is paid only when isBind is true; otherwise a toast asks the
                            // user to choose a method and no payment call is made.
                            String orderNumber = orderInfo.getOrderNum();
                            if (payMethod == 5) {
                                PayUtil.affirmPayment(PayHighEndMovingOrderActivity.this,
                                        orderNumber, orderInfo.getCouponsId() + "", payMethod,
                                        isBind ? 1 : 0, 0, 1, 0,
                                        etNote.getText().toString(),
                                        null, callBack);
                            } else if (payMethod == 11) {
                                PayUtil.affirmPayment(PayHighEndMovingOrderActivity.this,
                                        orderNumber, orderInfo.getCouponsId() + "", payMethod,
                                        isBind ? 1 : 0, 0, 1, 1,
                                        etNote.getText().toString(),
                                        null, callBack
                                );
                            } else {
                                if (isBind) {
                                    // Inside this branch isBind is true, so the bind flag passed
                                    // here is always 1.
                                    PayUtil.affirmPayment(PayHighEndMovingOrderActivity.this,
                                            orderNumber, orderInfo.getCouponsId() + "", payMethod,
                                            isBind ? 1 : 0, 0, 1, 3,
                                            etNote.getText().toString(),
                                            null, callBack
                                    );
                                } else {
                                    ToastHelper.showToast(context, "请选择支付方式");
                                }
                            }
                        }
                    });
                } else {
                    // The coupon id is sent as a string, and the remark is added only when the
                    // note is non-empty. notifyFavoriteDriver "1" and tips "-1" are always sent as
                    // fixed values.
                    RequestParams params = new RequestParams();
                    params.put("orderNum", orderInfo.getOrderNum());
                    params.put("notifyFavoriteDriver", "1");
                    params.put("couponsId", orderInfo.getCouponsId() + "");
                    params.put("tips", "-1");
                    if (!TextUtils.isEmpty(etNote.getText().toString())) {
                        params.put("remark", etNote.getText().toString());
                    }
                    BravoNixNetworkApi.createService(BravoNixService.class)
                            .directPay(params)
                            .compose(RxHelper.composeWithActivity(context))
                            .subscribe(new BaseObserver() {
                                @Override
                                public void onSuccess(Object o) {
                                    // Order types 5 and 8 open their detail screens, passing the
                                    // current time in seconds; type 6 opens the high-end detail
                                    // as the pay callback does. Any other type opens nothing.
                                    int orderType = orderInfo.getOrderType();
                                    switch (orderType) {
                                        case 6:
                                            HighEndMovingOrderDetailActivity.start(context, orderInfo.getOrderNum(), 0L);
                                            break;
                                        case 5:
                                            NewCommonMovingOrderDetailActivity.start(context, orderInfo.getOrderNum(), System.currentTimeMillis()/1000);
                                            break;
                                        case 8:
                                            LongDistanceMovingDetailActivity.start(context, orderInfo.getOrderNum(), System.currentTimeMillis()/1000);
                                            break;
                                    }

                                    // Once directPay succeeds the screen finishes for every order
                                    // type, including types that open no detail screen.
                                    finish();
                                }

                                @Override
                                public void onFailure(Throwable e, String info) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
