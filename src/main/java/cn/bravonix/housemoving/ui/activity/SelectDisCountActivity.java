/*
 * Coupon picker for a move order. onCreate sets the title and a "不使用" right button, then adds an
 * empty view and a refresh listener. It then starts a refresh that calls loadDiscounts with the
 * caller's filter. The coupons are sorted with enabled ones first and shown in the list. Tapping
 * an enabled coupon returns it under "disCount". The right button returns RESULT_OK with no
 * coupon, and back finishes without setting a result.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Discount;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.ExpiredCoupons;
import cn.bravonix.housemoving.ui.adapter.PersoncenterDiscountListAdapter;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EmptyView;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

/**
 * 搬家选择优惠券页面
 */
public class SelectDisCountActivity extends FastActivity {

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_button)
    TextView mBtnRightTitle;
    @BindView(R.id.lv_discounts)
    BrListView mLvDiscounts;

    /**
     * Serves as both the intent extra name and the request parameter name for the filter.
     */
    private static final String FILTER_KEY = "filter";

    private static final String TAG = SelectDisCountActivity.class.getSimpleName();


    private void loadDiscounts() {
        RequestParams map = new RequestParams();
        String filter = getIntent().getStringExtra(FILTER_KEY);
        map.put(FILTER_KEY, filter);
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getValidCoupons(map)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<ExpiredCoupons>() {
                    @Override
                    public void onSuccess(final ExpiredCoupons expiredCoupons) {
                        // The refresh indicator is stopped on both success and failure.
                        mLvDiscounts.stopRefresh();

                        final List<Discount> discounts = expiredCoupons.getCoupons();

                        // Puts enabled coupons (1) before disabled ones (0). Collections.sort is
                        // stable, so server order holds within each group. For example, [0a, 1b,
                        // 0c, 1d] becomes [1b, 1d, 0a, 0c].
                        Collections.sort(discounts, new Comparator<Discount>() {
                            @Override
                            public int compare(Discount lhs, Discount rhs) {
                                if (lhs.getIsEnabled() == 1 && rhs.getIsEnabled() == 0) {
                                    return -1;
                                } else if (lhs.getIsEnabled() == 0 && rhs.getIsEnabled() == 1) {
                                    return 1;
                                } else {
                                    return 0;
                                }

                            }
                        });
                        BrListViewAdapter adapter = new PersoncenterDiscountListAdapter(SelectDisCountActivity.this, R.layout.item_disount, discounts, 0);
                        mLvDiscounts.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BrListViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The position indexes the same sorted list that was handed to the
                                // adapter.
                                Discount discount = discounts.get(position);
                                // Taps on disabled coupons are ignored, and the page stays open.
                                if (discount.getIsEnabled() == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("disCount", discount);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMsg) {
                        mLvDiscounts.stopRefresh();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * resId is passed to startActivityForResult as the request code.
     */
    public static final void startForResult(Activity from, int resId, String filter) {
        Intent intent = new Intent(from, SelectDisCountActivity.class);
        intent.putExtra(FILTER_KEY, filter);
        from.startActivityForResult(intent, resId);
    }

    private void initView() {
        mTitle.setText("优惠券");
        mBtnRightTitle.setVisibility(View.VISIBLE);
        mBtnRightTitle.setText("不使用");
        EmptyView emptyView = new EmptyView(this, R.drawable.no_coupon, R.string.no_coupon, false, "", null);
        mLvDiscounts.setEmptyView(emptyView);
        // Load-more is off, so the whole list comes from one request.
        mLvDiscounts.setNeedLoadMore(false);


        // Every pull-to-refresh re-requests the full coupon list.
        mLvDiscounts.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                loadDiscounts();
            }
        });
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg),0);
        StatusBarUtil.u(this);
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_button})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_button:
                // RESULT_OK without a "disCount" extra tells the caller that no coupon is used.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so the refresh listener that calls loadDiscounts is registered
        // before the refresh starts.
        initView();
        mLvDiscounts.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_discount;
    }

}
