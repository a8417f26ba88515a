/*
 * Shows the cost breakdown of one order. onCreate reads the order number from the intent and hides
 * the content, then loadOrderCoast fetches the bill from the network service. On success the
 * response is stored in orderCoast and split into list rows plus two charges shown on their own.
 * The extra-charge panel, total, pay button and dispute entry are filled in, and the content is
 * revealed; on failure the retry panel appears instead. onClick reads orderCoast for the dispute,
 * extra-detail and tariff actions, and a successful payment reloads the bill so the screen
 * reflects the new state.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.BillInfo;
import cn.bravonix.housemoving.mode.OrderCoast;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.dialog.DialogSelectPayWay;
import cn.bravonix.housemoving.ui.dialog.ExtraDetailDialog;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单费用明细
 */
public class OrderCoastDetailActivity extends FastActivity {
    /**
     * Intent extra key shared by start, which writes it, and onCreate, which reads it.
     */
    private static final String EXTRA_ORDER_NUM = "orderNum";
    private static final String TAG = OrderCoastDetailActivity.class.getSimpleName();
    @BindView(R.id.common_title) TextView mTitle;
    @BindView(R.id.common_right_button) TextView mBtnRightTitle;
    @BindView(R.id.lv) ListView mLv;
    @BindView(R.id.ll_app_disconnect_network_retry) LinearLayout mDisconnectNetworkRoot;
    @BindView(R.id.rootView) RelativeLayout mRootView;

    @BindView(R.id.cancelTips) TextView cancelTips_text;

    @BindView(R.id.layout) LinearLayout layout;

    @BindView(R.id.price_detail_layout) LinearLayout price_detail_layout;
    @BindView(R.id.extar_charge_layout) LinearLayout extar_charge_layout;

    @BindView(R.id.wait_cost) TextView wait_cost;
    @BindView(R.id.wait_cost_value) TextView wait_cost_value;

    @BindView(R.id.over_cost) TextView over_cost;
    @BindView(R.id.over_cost_detail) TextView over_cost_detail;
    @BindView(R.id.over_cost_value) TextView over_cost_value;

    @BindView(R.id.value_total) TextView value_total;

    @BindView(R.id.wait_cost_layout) LinearLayout wait_cost_layout;
    @BindView(R.id.over_cost_layout) LinearLayout over_cost_layout;

    @BindView(R.id.bottom_layout) LinearLayout bottom_layout;

    @BindView(R.id.question) TextView question;
    @BindView(R.id.pay) Button pay;

    /**
     * Order number from the launching intent, or 0 if the extra was absent; reused for reloads and
     * for the payment and dispute screens.
     */
    private int orderNum;
    /**
     * Last response from loadOrderCoast; null until one arrives or when the server returned none,
     * so the click handlers check it before use.
     */
    private OrderCoast orderCoast;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_cost_detail;
    }

    /**
     * Sets up the title bar and keeps the content INVISIBLE rather than GONE, so its layout space
     * is kept until a successful response makes it visible.
     */
    private void initView() {
        mTitle.setText("费用详情");
        mBtnRightTitle.setVisibility(View.VISIBLE);
        mBtnRightTitle.setText("资费说明");
        mBtnRightTitle.setTextColor(getResources().getColor(R.color.text_main));

        mRootView.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据订单号请求订单费用明细
     * @param orderNum 订单号
     */
    private void loadOrderCoast(final int orderNum) {
        RequestParams params = new RequestParams();
        params.putInt("orderNum", orderNum);
        // Both onSuccess and onFailure dismiss this dialog; onFinish does nothing.
        DialogUtils.showLoading(this);
        BravoNixNetworkApi.createService(BravoNixService.class).getOrderBillInfo(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<OrderCoast>() {

                    @Override
                    public void onSuccess(OrderCoast coast) {
                        DialogUtils.dismissLoading(OrderCoastDetailActivity.this, TAG);
                        // Stored before the null check, so a null body also clears any earlier
                        // data; on the first load it leaves the content invisible with the loading
                        // dialog gone.
                        OrderCoastDetailActivity.this.orderCoast = coast;
                        if (coast == null) return;

                        BillInfo over = null;
                        BillInfo wait = null;
                        // Without bill items the list keeps its prior state and wait and over stay
                        // null, which hides both charge rows below when extra pay applies.
                        if(coast.billInfo != null && coast.billInfo.size() > 0){
                            // 最后一项移到列表首位
                            BillInfo install = coast.billInfo.remove(coast.billInfo.size()-1);
                            coast.billInfo.add(0,install);

                            List<BillInfo> items = new ArrayList<>();
                            // Bills with codes 20 and 75 are pulled out into wait and over, and if
                            // a code repeats the later one wins; all other bills become list rows
                            // in their current order.
                            for(BillInfo bill : coast.billInfo){
                                if("20".equals(bill.getBillCode())){
                                    wait = bill;
                                } else if("75".equals(bill.getBillCode())){
                                    over = bill;
                                } else {
                                    items.add(bill);
                                }
                            }

                            mLv.setVisibility(View.VISIBLE);
                            mLv.setAdapter(new CommonAdapter<BillInfo>(OrderCoastDetailActivity.this, items) {
                                @Override
                                public View getView(int position, View convertView, ViewGroup parent) {
                                    CommonViewHolder holder = CommonViewHolder
                                            .get(context, convertView, parent, R.layout.item_order_coast_detail, position);
                                    TextView bill_type = (TextView) holder.getView(R.id.tv_bill_type);
                                    TextView bill_value =(TextView) holder.getView(R.id.tv_bill_mount);

                                    BillInfo billInfo= dataList.get(position);

                                    bill_type.setText(billInfo.getBillType());
                                    bill_value.setText(billInfo.getBillMount() + "元");

                                    // Row 0 gets the emphasis color and size 16. The last row
                                    // shows the label instead of the amount when the amount equals
                                    // -1, and other rows use the main color and default typeface.
                                    // With a single row, position 0 is also the last, so only the
                                    // first branch runs and -1 shows as "-1元".
                                    if(position == 0){
                                        bill_value.setTextColor(getResources().getColor(R.color.emphasize));
                                        bill_value.setTextSize(16);
                                    } else if(position == dataList.size() - 1){
                                        bill_value.setTextColor(getResources().getColor(R.color.text_main));
                                        bill_value.setTypeface(Typeface.DEFAULT);
                                        if("-1".equals(billInfo.getBillMount())){
                                            bill_value.setText("未使用");
                                        }
                                    } else {
                                        bill_value.setTextColor(getResources().getColor(R.color.text_main));
                                        bill_value.setTypeface(Typeface.DEFAULT);
                                    }
                                    return holder.getRootView();
                                }
                            });
                        }

                        // A null or empty tip hides the tip text and makes the surrounding layout
                        // transparent.
                        String cancelTips = coast.cancelTips;
                        if (cancelTips != null && !"".equals(cancelTips)) {
                            cancelTips_text.setText(cancelTips);
                        } else {
                            layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            cancelTips_text.setVisibility(View.GONE);
                        }

                        // Only the string "1" turns on the extra-charge section; any other value,
                        // null included, hides it along with the pay and dispute controls.
                        if("1".equals(coast.hasExtraPay)){
                            extar_charge_layout.setVisibility(View.VISIBLE);
                            price_detail_layout.setVisibility(View.VISIBLE);

                            if(wait != null){
                                wait_cost.setText(wait.getBillType());
                                wait_cost_value.setText(wait.getBillMount()+"元");
                                wait_cost_layout.setVisibility(View.VISIBLE);
                            } else {
                                wait_cost_layout.setVisibility(View.GONE);
                            }

                            if(over != null){
                                over_cost.setText(over.getBillType());
                                over_cost_value.setText(over.getBillMount()+"元");

                                // The description is set and shown only when non-empty; otherwise
                                // its visibility is left as it is.
                                String overTips = coast.extraDetail.travelChange;
                                if(overTips != null && !"".equals(overTips)){
                                    over_cost_detail.setVisibility(View.VISIBLE);
                                    over_cost_detail.setText(coast.extraDetail.travelChange);
                                }

                                over_cost_layout.setVisibility(View.VISIBLE);
                            } else {
                                over_cost_layout.setVisibility(View.GONE);
                            }

                            // If wait is null or its amount is not an integer string, the
                            // exception is swallowed and 0 is used. The same holds for over below,
                            // where the detail color is then left unchanged.
                            int wait_price = 0;
                            try{
                                wait_price = Integer.parseInt(wait.getBillMount());
                            }catch (Exception e){
                            }
                            int over_price = 0;
                            try{
                                over_price = Integer.parseInt(over.getBillMount());
                                // Amounts of zero or below use the remind color, positive ones the
                                // secondary text color.
                                if(over_price <= 0){
                                    over_cost_detail.setTextColor(getResources().getColor(R.color.remind));
                                } else {
                                    over_cost_detail.setTextColor(getResources().getColor(R.color.text_sub));
                                }
                            }catch (Exception e){
                            }
                            // Evaluated left to right, so the two ints add first: wait "30" and
                            // over "-10" give "20元", not "30-10元".
                            value_total.setText(wait_price + over_price + "元");

                            // hasPay 0 shows the pay button with the unpaid amount. Otherwise both
                            // pay and dispute are hidden, though the dispute text below is still
                            // set.
                            if(coast.hasPay == 0){
                                pay.setVisibility(View.VISIBLE);
                                pay.setText("确认支付" + coast.noPay + "元费用");
                            } else {
                                pay.setVisibility(View.GONE);
                                question.setVisibility(View.GONE);
                            }

                            // Once an appeal exists, the drawables are removed and the text
                            // reports it as submitted; onClick then routes to the result screen
                            // instead of the form.
                            if(coast.hasAppeal == 0){
                                question.setText("费用异议 >");
                            } else {
                                question.setText("费用存在异议,已提交客服处理");
                                question.setCompoundDrawables(null,null,null,null);
                            }
                        } else {
                            pay.setVisibility(View.GONE);
                            question.setVisibility(View.GONE);
                            extar_charge_layout.setVisibility(View.GONE);
                            price_detail_layout.setVisibility(View.GONE);
                        }

                        // Reached only for a non-null response; hides a retry panel left by an
                        // earlier failure.
                        mDisconnectNetworkRoot.setVisibility(View.GONE);
                        mRootView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Content visibility is not touched, so a failed reload after an earlier
                        // success keeps the old data in place.
                        mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
                        DialogUtils.dismissLoading(OrderCoastDetailActivity.this, TAG);
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Launches this screen for one order, carrying the number under EXTRA_ORDER_NUM.
     */
    public static void start(Activity context, int orderNum) {
        Intent intent = new Intent(context, OrderCoastDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        context.startActivity(intent);
    }

    /**
     * Receives clicks from the six ids through the generated binding. After the switch every click
     * is passed to the analytics tracker, including price_detail, which has no case and falls to
     * default.
     */
    @OnClick({R.id.common_right_button, R.id.back_barbutton, R.id.question, R.id.price_detail, R.id.pay,R.id.wait_cost_detail})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_right_button:
                // type stays 1 when no response has loaded (the null dereference is caught) or
                // when orderType is not numeric; it is then passed to the web page screen.
                int type = 1;
                try {
                    type = Integer.parseInt(orderCoast.orderType);
                } catch (Exception e) {
                }
                WebViewActivity.start(OrderCoastDetailActivity.this,"http://h5.housemoving.example/build/h5/getNewPriceInfo.html",type);
                break;
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.wait_cost_detail:
                if(orderCoast == null) break;
                ExtraDetailDialog extraDetailDialog = new ExtraDetailDialog(this, orderCoast.extraDetail);
                extraDetailDialog.show();
                break;
            case R.id.question:
                if(orderCoast == null) break;
                // hasAppeal 0 opens the dispute form for this order; any other value opens the
                // submitted-result screen.
                if(orderCoast.hasAppeal == 0) {
                    CostDiscrepancyActivity.start(OrderCoastDetailActivity.this, orderNum);
                } else {
                    CostDiscrepancyResultActivity.start(OrderCoastDetailActivity.this);
                }
                break;
            case R.id.pay:
                // The order number is passed as a string. The callback always shows the message,
                // and result 1 reloads the bill so hasPay is read again and the pay button
                // updates; result 2 shows the message a second time.
                DialogSelectPayWay dialogSelectPayWay = new DialogSelectPayWay(context, orderNum + "", new IPayMethodCallBack() {
                    @Override
                    public void callback(int result, String str) {
                        CommonUtils.showToast(str);
                        if(result == 1) {
                            loadOrderCoast(orderNum);
                        } else if(result == 2) {
                            CommonUtils.showToast(str);
                        }
                    }
                });
                dialogSelectPayWay.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields 0, which is still requested from the server.
        orderNum = getIntent().getIntExtra(EXTRA_ORDER_NUM, 0);
        // initView runs before the request so the content stays hidden until data arrives.
        initView();
        loadOrderCoast(orderNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
