/*
 * A home-page price panel that switches between a computing, a success/init and a failure display,
 * driven by updateDisplayText. Clicks on the next-step button, the discount text, the arrow, the
 * price area, the recompute area and the hint are each forwarded to one OnNextStepClick listener.
 * The tariff description opens a fixed web page itself. updateDisplayText sets visibilities for
 * the given state, fills in fare and distance, and picks either a discount row or a login hint,
 * based on whether an OrderPrice is given and a session id is stored. It then records the state
 * for getCompute.
 */
package cn.bravonix.housemoving.ui.view.homeview;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.OrderPrice;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MainPageMoneyView extends LinearLayout {
    private Context mContext;

    private TextView homeDiscountMoney;
    private ImageView jumpToDiscountArrow;
    private TextView homeFare;
    private Button nextStep;
    private TextView discountText;
    private TextView tvDistance;
    private TextView hint_desc;
    private LinearLayout priceLayout;
    private LinearLayout unuse_discount;
    private TextView unuse_discount_text;
    private LinearLayout progressLayout;
    private LinearLayout reComputePrice;
    private LinearLayout discount_price_layout;
    private TextView start_unit;
    private TextView tariff_description;
    /**
     * Starts as success, so getCompute reports success before updateDisplayText is ever called.
     */
    private int mComputeState = isComputeSuccess;
    public static final int isInit = -1;
    public static final int isComputing = 0;
    public static final int isComputeSuccess = 1;
    public static final int isComputeFail = 2;

    public MainPageMoneyView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.main_page_money_show_view, this);
        homeFare = (TextView) findViewById(R.id.home_fare);
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        jumpToDiscountArrow = (ImageView) findViewById(R.id.jump_to_discount_arrow);
        homeDiscountMoney = (TextView) findViewById(R.id.home_discount_money);
        nextStep = (Button) findViewById(R.id.next_step_main);
        discountText = (TextView) findViewById(R.id.discountText);
        hint_desc = (TextView) findViewById(R.id.hint_desc);
        priceLayout = (LinearLayout) findViewById(R.id.price_text_layout);
        unuse_discount = (LinearLayout) findViewById(R.id.unuse_discount);
        unuse_discount_text = (TextView) findViewById(R.id.unuse_discount_text);
        progressLayout = (LinearLayout) findViewById(R.id.progress);
        discount_price_layout = (LinearLayout) findViewById(R.id.discount_price_layout);
        start_unit = (TextView) findViewById(R.id.start_unit);
        reComputePrice = (LinearLayout) findViewById(R.id.recomputeprice);
        tariff_description = (TextView) findViewById(R.id.tariff_description);
        // setFlags replaces the whole flag set rather than adding to it, which is why
        // anti-aliasing is switched back on for discountText right after.
        tariff_description.getPaint().setFlags(8);//添加下划线
        discountText.getPaint().setFlags(8);//添加下划线
        discountText.getPaint().setAntiAlias(true);//抗锯齿
        // Every forwarding listener checks for a null callback, so clicks made before
        // setOnNextStepClick are ignored apart from the analytics report.
        nextStep.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.onNextStepClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        discountText.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.onJumpToDiscountDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        jumpToDiscountArrow.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.onJumpToDiscountDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        priceLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.onJumpToDiscountDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        reComputePrice.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.reComputePrice();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hint_desc.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mOnNextStepClick != null)
                    mOnNextStepClick.gotoPriceDetail();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tariff_description.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Unlike the other areas, this click is handled here with a tracking event and a
                // web page, and the callback is not involved.
                CommonUtils.trackEvent("moveHome_cost_detail");
                WebViewActivity.start(mContext, "http://h5.example/build/h5/getNewPriceInfo.html", 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private OnNextStepClick mOnNextStepClick;

    /**
     * Lets the host enable or disable the next-step button, for example while a price is being
     * computed.
     */
    public void NextStepCanUse(boolean canUse) {
        nextStep.setEnabled(canUse);
    }

    /**
     * Returns the last state passed to updateDisplayText other than isInit.
     */
    public int getCompute() {
        return mComputeState;
    }

    /**
     * Receives every click from the panel except the tariff description, which is handled
     * internally.
     */
    public interface OnNextStepClick {
        void onNextStepClick();

        void onJumpToDiscountDetail();

        void reComputePrice();

        void gotoPriceDetail();
    }


    public void setOnNextStepClick(OnNextStepClick mOnNextStepClick) {
        this.mOnNextStepClick = mOnNextStepClick;
    }

    /**
     * Only the flags isComputing, isInit, isComputeSuccess and isComputeFail change the display;
     * any other value leaves the views untouched but is still stored as the state.
     */
    public void updateDisplayText(String discount, int computeFlag, String fare,
                                  String distance, String discount_price, OrderPrice orderPrice, String hintTxt) {
        switch (computeFlag) {
            // While computing, only the progress row stays visible; every price, discount and hint
            // area is hidden.
            case isComputing:
                progressLayout.setVisibility(VISIBLE);
                priceLayout.setVisibility(GONE);
                unuse_discount.setVisibility(GONE);
                reComputePrice.setVisibility(GONE);
                discount_price_layout.setVisibility(GONE);
                hint_desc.setVisibility(GONE);
                tariff_description.setVisibility(GONE);
                break;
            // isInit shares the success layout, so an initial call still shows fare and distance.
            case isInit:
            case isComputeSuccess:
                priceLayout.setVisibility(VISIBLE);
                reComputePrice.setVisibility(GONE);
                progressLayout.setVisibility(GONE);
                discount_price_layout.setVisibility(GONE);
                // With no OrderPrice, the hint and the tariff link are shown instead of any
                // discount information.
                if (orderPrice == null) {
                    jumpToDiscountArrow.setVisibility(GONE);
                    unuse_discount.setVisibility(GONE);
                    hint_desc.setVisibility(VISIBLE);
                    tariff_description.setVisibility(VISIBLE);
                    // Underlines from the 11th character to the end. A 14-character hint gets
                    // characters 10 to 13 underlined. A null hint, or one of 10 characters or
                    // fewer, leaves the old hint text as it was.
                    if (hintTxt != null && hintTxt.length() > 10) {
                        SpannableString spanString = new SpannableString(hintTxt);
                        spanString.setSpan(new UnderlineSpan(), 10, hintTxt.length(), 0);
                        hint_desc.setText(spanString);
                    }
                } else {
                    // Without a stored session id, discounts cannot be shown, so the arrow is
                    // hidden and the hint asks the user to log in.
                    if (!new StorageUserLoginInfo().hasSessionId()) {
                        jumpToDiscountArrow.setVisibility(GONE);
                        if (orderPrice != null)
                            hint_desc.setText("请登录账户，增加优惠劵");
                    } else {
                        jumpToDiscountArrow.setVisibility(VISIBLE);
                        hint_desc.setVisibility(GONE);

                        // The discount string works as a code. "-1" hides the no-discount row. "0"
                        // shows it with the no-coupon message. Any other value shows the discount
                        // amount instead.
                        if (TextUtils.equals(discount, "-1") || TextUtils.equals(discount, "0")) { //无优惠券同时无折扣
                            unuse_discount.setVisibility(VISIBLE);
                            if (TextUtils.equals(discount, "-1")) {
                                unuse_discount.setVisibility(GONE);
                            } else if (TextUtils.equals(discount, "0")) {//无优惠劵
                                unuse_discount_text.setText("暂无折扣劵可用");
                            } else {
                                unuse_discount_text.setText("无折扣劵可用");
                            }
                        } else {//搜索优惠券之后的界面
                            unuse_discount.setVisibility(GONE);
                            discount_price_layout.setVisibility(VISIBLE);
                            // Appends the yuan unit to the raw amount, so a discount_price of "12"
                            // shows as "12元".
                            homeDiscountMoney.setText(discount_price + "元");
                        }
                    }
                    // Once an OrderPrice exists, the tariff link is hidden whether or not the user
                    // is logged in.
                    tariff_description.setVisibility(GONE);
                }
                // Removes the yuan sign and everything after it, so "128元起" shows as "128". A null
                // or empty fare shows as blank.
                if (!TextUtils.isEmpty(fare)) {
                    int index = fare.indexOf("元");
                    if (index != -1) {
                        fare = fare.substring(0, index);
                    }
                } else fare = "";
                homeFare.setText(fare);
                // Wraps the distance in parentheses, so "12km" shows as "(12km)". An empty or null
                // value clears the field.
                if (TextUtils.isEmpty(distance)) {
                    tvDistance.setText("");
                } else {
                    tvDistance.setText("(" + distance + ")");
                }
                // Reads the state stored by the previous call, since mComputeState is updated only
                // after the switch.
                start_unit.setVisibility((mComputeState != isInit) ? GONE : VISIBLE);
                break;

            // On failure, only the recompute area stays visible; tapping it calls reComputePrice
            // on the listener.
            case isComputeFail:
                reComputePrice.setVisibility(VISIBLE);
                progressLayout.setVisibility(GONE);
                priceLayout.setVisibility(GONE);
                unuse_discount.setVisibility(GONE);
                discount_price_layout.setVisibility(GONE);
                hint_desc.setVisibility(GONE);
                tariff_description.setVisibility(GONE);
                break;
        }
        // isInit never overwrites the stored state, so an init refresh does not hide a real
        // success or failure from getCompute.
        if (computeFlag != isInit)
            mComputeState = computeFlag;
    }


    public MainPageMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
}
