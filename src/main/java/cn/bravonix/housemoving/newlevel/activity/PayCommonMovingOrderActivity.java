/*
 * Shows the confirmation screen for a moving order and takes it through payment. onCreate reads
 * the OrderInfoBean from the intent and picks the matching service entry from the stored city
 * settings. It then fills in the time, car, addresses, stair fees, price, price breakdown and the
 * extra-service checklist. The submit button either opens a payment-method dialog that hands off
 * to PayUtil, or calls directPay when the order's pay switch is off. On success, either path opens
 * a detail screen chosen by order type. Leaving through the back key, or confirming the exit
 * dialog, sends a freeOrder request for the same order number.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.OrderPriceDetailsListAdapter;
import cn.bravonix.housemoving.newlevel.adapter.PayChecklistAdapter;
import cn.bravonix.housemoving.newlevel.beans.ChooseGoods;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.component.ForScrollViewRecyclerView;
import cn.bravonix.housemoving.newlevel.dialog.CommonPayMethodDialg;
import cn.bravonix.housemoving.newlevel.dialog.NewDialogExitPay;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PayUtil;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.jaeger.library.StatusBarUtil;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

public class PayCommonMovingOrderActivity extends FastActivity {

    /**
     * Title-bar views, configured in onCreate: a back icon on the left, the "确认订单" title in the
     * center and a phone icon on the right.
     */
    @BindView(R.id.iv_left)
    ImageView leftImageView;
    @BindView(R.id.tv_left)
    TextView leftTextView;
    @BindView(R.id.tv_center)
    TextView centerTextView;
    @BindView(R.id.iv_center)
    ImageView centerImageView;
    @BindView(R.id.tv_right)
    TextView rightTextView;
    @BindView(R.id.iv_right)
    ImageView rightImageView;

    /**
     * City settings loaded from StorageCityAttribute in onCreate; only its service list is
     * searched, for the entry whose type equals the orderType extra.
     */
    private CityAttributeBean cityAttribute;

    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_notification1)
    TextView tvNotification1;
    @BindView(R.id.rv_order_price_details)
    ForScrollViewRecyclerView rvOrderPriceDetails;
    @BindView(R.id.tv_floor2)
    TextView tvFloor2;
    @BindView(R.id.tv_floor1)
    TextView tvFloor1;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.lv_checklist)
    ForScrollViewList lvChecklist;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.tv_house_num2)
    TextView tvHouseNum2;
    @BindView(R.id.tv_house_num1)
    TextView tvHouseNum1;

    /**
     * Order passed in through the "orderInfo" extra; when it is absent, onCreate finishes before
     * touching any view, and every listener below reads from it.
     */
    OrderInfoBean orderInfo;

    /**
     * Extra services of the matched service, shared with checklistAdapter. Their checked flags are
     * read on submit to build the extraService id list. onActivityResult rewrites the total price
     * of the rows whose type equals selectedType.
     */
    private List<CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean> extraServices;

    /**
     * Created only when extraServices is non-null, so onActivityResult's notifyDataSetChanged
     * relies on that list having existed.
     */
    PayChecklistAdapter checklistAdapter;

    private static final String TAG = PayCommonMovingOrderActivity.class.getSimpleName();

    private static final int REQUEST_CODE2 = 100;

    /**
     * Compared against each extra service's type in onActivityResult to decide which rows receive
     * the returned goods fare; starts at 1 and can be changed through the public setter.
     */
    public int selectedType = 1;

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    // 支付款项提示
    @BindView(R.id.money_detail_notice_one)
    TextView moneyDetailNoticeOne;
    @BindView(R.id.money_detail_notice_two)
    TextView moneyDetailNoticeTwo;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * @param context
     * @param orderType
     * @param orderInfo
     */
    public static void start(Context context, int orderType, OrderInfoBean orderInfo) {
        Intent intent = new Intent();
        intent.setClass(context, PayCommonMovingOrderActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * Service entry whose type equals the orderType extra; the lookup loop does not break, so the
     * last match wins. When nothing matches it stays null, yet the car and extra-service lookups
     * dereference it.
     */
    private CityAttributeBean.SettingBean.ServiceBean service;
    /**
     * Base amount text without its unit suffix. It starts as orderInfo.getNeedPay() and is
     * replaced by the chosen goods' needpay on a returned result; the checklist listener appends
     * "元" or "元起" to it.
     */
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_common_moving_order;
    }

    @Override
    protected void initViews() {
        // 设置状态栏颜色
        StatusBarUtil.j(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.u(this);

    }

    /**
     * 重写该方法，防止字体、UI的尺寸随着系统字体而变化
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            Bundle bundle = data.getBundleExtra("choosebundle");
            ChooseGoods chooseGoods = bundle.getParcelable("choosegoods");

            for (int i = 0; i < extraServices.size(); i++) {
                if (extraServices.get(i).getType() == getSelectedType()) {
                    extraServices.get(i).setTotalPrice(String.valueOf(chooseGoods.getGoodsFare()));
                }
            }
            price = String.valueOf(chooseGoods.getNeedpay());
            checklistAdapter.notifyDataSetChanged();
            tvPrice.setText(price + "元");

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.getOrderNum());
        BravoNixNetworkApi.createService(BravoNixService.class)
                .freeOrder(params)
                .compose(RxHelper.composeWithActivity(this.context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMessage) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfo = getIntent().getParcelableExtra("orderInfo");

        // 判断 orderInfo 是否为空
        if (orderInfo == null) {
            finish();
            return;
        }

        // 从storage中获取城市信息
        StorageCityAttribute storageCityAttribute = new StorageCityAttribute();
        cityAttribute = storageCityAttribute.get();
        for (CityAttributeBean.SettingBean.ServiceBean serviceBean : cityAttribute.getSetting()
                .getService()) {

            // Order types that were never passed default to 5 when matching the service type.
            if (serviceBean.getType() == getIntent().getIntExtra("orderType", 5)) {
                service = serviceBean;
            }
        }

        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        leftTextView.setVisibility(View.GONE);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.icon_back1);
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.icon_phone_blue);
        // The back icon does not leave directly; it shows an exit dialog. Only its onCancel path
        // releases the order through freeOrder and finishes, without waiting for the request's
        // response.
        leftImageView.setOnClickListener(view -> {
            NewDialogExitPay newDialogExitPay
                    = new NewDialogExitPay(context,
                                           "还有未完成支付，支付后才会有司机接单哦～");
            newDialogExitPay.setExitListener(new NewDialogExitPay.OnExitPay() {
                @Override
                public void onCancel() {
                    RequestParams params = new RequestParams();
                    params.put("orderNum", orderInfo.getOrderNum());
                    BravoNixNetworkApi.createService(BravoNixService.class)
                            .freeOrder(params)
                            .compose(RxHelper.composeWithActivity(PayCommonMovingOrderActivity.this.context))
                            .subscribe(new BaseObserver<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                }

                                @Override
                                public void onFailure(Throwable e, String errorMessage) {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                    finish();
                }
            });
            newDialogExitPay.show();
        });
        // Records the call event before opening the dialer with the support number.
        rightImageView.setOnClickListener(view -> {
            CommonUtils.trackEvent("Confirmorder_call");
            AndroidUtils.openDialer(context, "400-000-0000");
        });
        centerTextView.setText("确认订单");

        //设置下单时间
        int end = orderInfo.getTransTime().lastIndexOf(":");
        int start = orderInfo.getTransTime().indexOf("-") + 1;
        String testString = orderInfo.getTransTime().substring(start, end);
        String[] strings = testString.split(" ");
        String serviceTime1 = strings[0] + "  " + strings[1];
        serviceTime.setText(serviceTime1);

        //设置车型
        tvCarType.setText(orderInfo.getCarTypeName());

        // The first POI is the origin and the last is the destination; intermediate stops are not
        // shown, and the list must be non-empty.
        BRPoi startPoi = orderInfo.getPoiList().get(0);
        BRPoi toPoi = orderInfo.getPoiList().get(orderInfo.getPoiList().size() - 1);
        //设置地址
        String addressFrom = startPoi.getDeliverAddress();
        String addressTo = toPoi.getDeliverAddress();
        tvAddress1.setText(addressFrom);
        tvAddress2.setText(addressTo);
        String addressFrom2 = startPoi.getDeliverSubaddress();
        String addressTo2 = toPoi.getDeliverSubaddress();
        // When StringUtils.isNullOrEmpty returns true for the sub-address, its row is hidden; otherwise the
        // row shows the text.
        if (StringUtils.isNullOrEmpty(addressFrom2)) {
            tvHouseNum1.setVisibility(View.GONE);
        } else {
            tvHouseNum1.setVisibility(View.VISIBLE);
            tvHouseNum1.setText(addressFrom2);
        }
        if (StringUtils.isNullOrEmpty(addressTo2)) {
            tvHouseNum2.setVisibility(View.GONE);
        } else {
            tvHouseNum2.setVisibility(View.VISIBLE);
            tvHouseNum2.setText(addressTo2);
        }

        // 设置楼梯费描述
        for (CityAttributeBean.SettingBean.ServiceBean.CarBean carBean : service.getCar()) {
            if (carBean.getType() == orderInfo.getCarType()) {
                tvFloor1.setText(carBean.getStairsFee()
                                         .get(orderInfo.getStartStairsNum())
                                         .substring(0,
                                                    carBean.getStairsFee()
                                                            .get(orderInfo.getStartStairsNum())
                                                            .lastIndexOf(",")));
                tvFloor2.setText(carBean.getStairsFee()
                                         .get(orderInfo.getEndStairsNum())
                                         .substring(0,
                                                    carBean.getStairsFee()
                                                            .get(orderInfo.getEndStairsNum())
                                                            .lastIndexOf(",")));
            }
        }

        //设置价格
        price = String.valueOf(orderInfo.getNeedPay());
        tvPrice.setText(orderInfo.getNeedPay() + "元");

        btnSubmit.setText(orderInfo.getPayButtonTxt());

        //设置增值服务
        extraServices = service.getExtraService();
        if (extraServices != null) {
            checklistAdapter = new PayChecklistAdapter(context, orderInfo.getCarType(),
                                                       orderInfo.getOrderType(), extraServices);
            lvChecklist.setAdapter(checklistAdapter);
            //设置增值服务选中监听
            checklistAdapter.setOnItemCheckedChange(new PayChecklistAdapter.OnItemCheckedChange() {
                @Override
                public void onCheckedChanged(int flag, int type, int selectedType,
                                             int mesageSelectedType) {
                    // Only flag is used: a positive value marks the shown amount as a starting
                    // price with "元起", and zero or less restores the plain "元" suffix.
                    if (flag > 0) {
                        tvPrice.setText(price + "元起");
                    } else {
                        tvPrice.setText(price + "元");
                    }
                }
            });
        }

        //设置优惠
        if (orderInfo.getPreferential() > 0) {
            tvPreferential.setVisibility(View.VISIBLE);
            tvPrice.setGravity(Gravity.BOTTOM);
            tvPreferential.setText("(已优惠" + orderInfo.getPreferential() + "元)");
        } else {
            tvPreferential.setVisibility(View.GONE);
            tvPreferential.setGravity(Gravity.CENTER_VERTICAL);
        }

        // Start distance of the matching car, parsed as a float and truncated, so "5.8" becomes 5;
        // it stays 0 when no car type matches, and the last match wins.
        int startKm = 0;
        for (CityAttributeBean.SettingBean.ServiceBean.CarBean carBean : service.getCar()) {
            if (carBean.getType() == orderInfo.getCarType()) {
                startKm = (int) Float.parseFloat(carBean.getStartKm());
            }
        }

        // Distance beyond the start distance, clamped at zero: kilometer 12 with startKm 5 gives
        // 7, while kilometer 3 gives 0.
        int km = orderInfo.getKilometer()
                - startKm > 0
                ? orderInfo.getKilometer() - startKm
                : 0;

        OrderPriceDetailsListAdapter adapter
                = new OrderPriceDetailsListAdapter(orderInfo.getBillinfo(), startKm, km,
                                                   orderInfo.getCarType());
        rvOrderPriceDetails.setLayoutManager(new LinearLayoutManager(context));
        rvOrderPriceDetails.setAdapter(adapter);

        // The warning HTML is turned into clickable text; LinkMovementMethod is what lets its
        // links react to taps inside the TextView.
        tvNotification1.setText(AndroidUtils.htmlToClickable(context, orderInfo.getWarning()));
        tvNotification1.setMovementMethod(LinkMovementMethod.getInstance());

        // Builds the ids of checked extra services as "id," pieces and trims the trailing comma
        // when the builder has more than one character, so ids 3 and 7 give "3,7". With nothing
        // checked, extraService stays null.
        btnSubmit.setOnClickListener(view -> {
            String extraService = null;
            if (extraServices != null) {

                StringBuilder selectExtra = new StringBuilder();
                for (CityAttributeBean.SettingBean.ServiceBean.ExtraServiceBean serviceBean : extraServices) {

                    if (serviceBean.isChecked()) {
                        selectExtra.append(serviceBean.getId()).append(",");
                    }

                }
                if (selectExtra.length() > 1) {
                    extraService
                            = selectExtra.subSequence(0, selectExtra.length() - 1).toString();
                }

            }

            // A pay switch of 1 goes through the payment-method dialog; any other value pays
            // directly through directPay without choosing a method.
            if (orderInfo.getPayonoff() == 1) {
                CommonPayMethodDialg commonPaymethodDialg
                        = CommonPayMethodDialg.newInstance(orderInfo);
                commonPaymethodDialg.show(getSupportFragmentManager(), "commonpaydialog");
                // Copied into an effectively final local so the dialog lambda can capture it.
                String finalExtraService = extraService;
                commonPaymethodDialg.setSelectPayMethod((payMethod, weChatAlPayOnoff) -> {

                    CommonUtils.trackEvent("Confirmorder_pay");

                    // The callback returns early once the activity is finishing, and shows any
                    // tips first. Result 1 opens the detail screen for order type 5 or 8, then
                    // finishes. Result 2 only shows a retry toast, and other results do nothing
                    // more.
                    IPayMethodCallBack iPayMethodCallBack = (result, tips) -> {
                        if (isFinishing()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(tips)) {
                            CommonUtils.showToast(tips);
                        }
                        if (result == 1) {
                            // 成功
                            int orderType = orderInfo.getOrderType();
                            if (orderType == 5) {
                                // The detail screen receives the current time in epoch seconds
                                // alongside the order number.
                                NewCommonMovingOrderDetailActivity.start(context, orderInfo.getOrderNum(),
                                                                         System.currentTimeMillis() / 1000);
                            } else if (orderType == 8) {
                                LongDistanceMovingDetailActivity.start(context, orderInfo.getOrderNum(),
                                                                       System.currentTimeMillis() / 1000);
                            }
                            finish();
                        } else if (result == 2) {
                            // 支付失败
                            CommonUtils.showToast("支付失败,请重试");

                        }
                    };

                    //赋值支付参数
                    String orderNum = orderInfo.getOrderNum();
                    // Coupon id is sent as text; the concatenation with "" converts whatever the
                    // getter returns.
                    String couponsId = orderInfo.getCouponsId() + "";
                    // The three branches call affirmPayment with the same arguments except the
                    // eighth (0, 1 or 3). Method 1 also requires the dialog's switch flag,
                    // otherwise it toasts and sends nothing. Any other payMethod value starts no
                    // payment.
                    if (payMethod == 5) {
                        PayUtil.affirmPayment(this,
                                              orderNum,
                                              couponsId,
                                              payMethod,
                                              weChatAlPayOnoff
                                                      ? 1 : 0,
                                              0,
                                              1,
                                              0,
                                              etNote.getText().toString(),
                                              finalExtraService,
                                              iPayMethodCallBack);
                    } else if (payMethod == 11) {
                        PayUtil.affirmPayment(this,
                                              orderNum,
                                              couponsId,
                                              payMethod,
                                              weChatAlPayOnoff ? 1 : 0,
                                              0,
                                              1,
                                              1,
                                              etNote.getText().toString(),
                                              finalExtraService,
                                              iPayMethodCallBack);
                    } else if (payMethod == 1) {
                        if (!weChatAlPayOnoff) {
                            ToastHelper.showToast(context, "请选择支付方式");
                            return;
                        }
                        PayUtil.affirmPayment(this,
                                              orderNum,
                                              couponsId,
                                              payMethod,
                                              weChatAlPayOnoff ? 1 : 0,
                                              0,
                                              1,
                                              3,
                                              etNote.getText().toString(),
                                              finalExtraService,
                                              iPayMethodCallBack);
                    }

                });
            } else {

                // Direct path: notifyFavoriteDriver "1" and tips "-1" are fixed. remark and
                // extraService are added only when non-empty, so blank input omits those keys.
                RequestParams params = new RequestParams();
                params.put("orderNum", orderInfo.getOrderNum());
                params.put("notifyFavoriteDriver", "1");
                params.put("couponsId", orderInfo.getCouponsId() + "");
                params.put("tips", "-1");
                if (!TextUtils.isEmpty(etNote.getText().toString())) {
                    params.put("remark", etNote.getText().toString());
                }
                if (!TextUtils.isEmpty(extraService)) {
                    params.put("extraService", extraService);
                }
                BravoNixNetworkApi.createService(BravoNixService.class)
                        .directPay(params)
                        .compose(RxHelper.composeWithActivity(PayCommonMovingOrderActivity.this.context))
                        .subscribe(new BaseObserver<Object>() {
                            // Success mirrors the paid path: open the detail screen for order type
                            // 5 or 8, then finish. Failure leaves the user on this screen with no
                            // message of its own.
                            @Override
                            public void onSuccess(Object o) {
                                int orderType = orderInfo.getOrderType();
                                if (orderType == 5) {
                                    NewCommonMovingOrderDetailActivity.start(context, orderInfo.getOrderNum(),
                                                                             System.currentTimeMillis() / 1000);
                                } else if (orderType == 8) {
                                    LongDistanceMovingDetailActivity.start(context, orderInfo.getOrderNum(),
                                                                           System.currentTimeMillis() / 1000);
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable e, String errorMessage) {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
            }
        });

        // At most the first two fee labels are shown, and extra entries are ignored; the list
        // itself must be non-null for isEmpty to be called.
        if (orderInfo.getFeesLabel().isEmpty()) {
            moneyDetailNoticeOne.setVisibility(View.GONE);
            moneyDetailNoticeTwo.setVisibility(View.GONE);
        } else {
            moneyDetailNoticeOne.setVisibility(View.VISIBLE);
            moneyDetailNoticeOne.setText(orderInfo.getFeesLabel().get(0));
            if (orderInfo.getFeesLabel().size() > 1) {
                moneyDetailNoticeTwo.setVisibility(View.VISIBLE);
                moneyDetailNoticeTwo.setText(orderInfo.getFeesLabel().get(1));
            } else {
                moneyDetailNoticeTwo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
