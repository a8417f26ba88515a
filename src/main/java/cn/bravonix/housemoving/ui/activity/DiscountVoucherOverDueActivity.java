/*
 * Lists the user's expired coupons in a pull-to-refresh list paged ten at a time. Refresh,
 * load-more and the retry button all feed loadOverdueVouchers, which fills the vouchers list the
 * adapter shows: page 1 replaces its contents and later pages append. A failed request shows the
 * offline retry panel and a successful one hides it. Tapping retry refreshes, so recovery restarts
 * from page 1.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;

public class DiscountVoucherOverDueActivity extends FastActivity {
    private final static String TAG = DiscountVoucherOverDueActivity.class.getSimpleName();
    /**
     * The same instance is handed to the adapter, so updates mutate it in place and then call
     * notifyDataSetChanged.
     */
    private List<Discount> vouchers = new ArrayList<>();
    private PersoncenterDiscountListAdapter adapter;
    private static final int PAGE_SIZE = 10;//分页加载数量

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.fragment_discount_voucher_zrclist)
    BrListView mRefreshListView;

    @BindView(R.id.ll_app_disconnect_network_retry)
    LinearLayout mDisconnectNetworkRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Called after initView has set the refresh-start listener, which loads page 1.
        mRefreshListView.refresh();
    }

    private void initView() {
        mTitle.setText("历史劵");

        //空界面
        EmptyView emptyView = new EmptyView(this, R.drawable.no_coupon, R.string.no_coupon,
                false, "", null);
        // The empty view here has no button and no click action, unlike the active-coupon screen.
        mRefreshListView.setEmptyView(emptyView);
        mRefreshListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                loadOverdueVouchers(1);
            }
        });

        mRefreshListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                // The next page comes from the row count: 30 rows asks for page 4, while 27 rows
                // means the last page was short and loading ends without a request.
                if (vouchers != null) {
                    if (vouchers.size() % PAGE_SIZE != 0) {
                        mRefreshListView.finishLoading();
                    } else {
                        loadOverdueVouchers((vouchers.size() / PAGE_SIZE) + 1);
                    }
                }

            }
        });
        // Uses the same row layout as the active list but passes mode 2 instead of 1.
        adapter = new PersoncenterDiscountListAdapter(this, R.layout.item_disount, vouchers, 2);
        mRefreshListView.setAdapter(adapter);
    }

    /**
     * Asks getExpiredCoupons for one page and updates both the list and the offline panel from the
     * result.
     */
    private void loadOverdueVouchers(final int pageIndex) {
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", PAGE_SIZE);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getExpiredCoupons(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<ExpiredCoupons>() {
                    @Override
                    public void onSuccess(ExpiredCoupons couponList) {
                        mRefreshListView.finishLoading();
                        // Hides the retry panel that a previous failure may have shown.
                        mDisconnectNetworkRoot.setVisibility(View.GONE);
                        // The rows are cleared only when page 1 actually arrives, so the current
                        // rows stay during the request and after a failure.
                        if (pageIndex == 1) vouchers.clear();
                        vouchers.addAll(couponList.getCoupons());
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        CommonUtils.showToast(msg);
                        mRefreshListView.finishLoading();
                        // A failure on any page, load-more included, shows the retry panel; the
                        // rows already loaded are kept.
                        mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Unlike the active-coupon screen's launch, this starts the activity without a login check.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DiscountVoucherOverDueActivity.class);
        context.startActivity(intent);
    }

    /**
     * 按钮点击事件
     */
    @OnClick(R.id.back_barbutton)
    void handlerBack() {
        finish();
    }

    @OnClick(R.id.app_disconnect_network_retry)
    void agaiRefresh() {
        // Restarts from page 1 through the refresh-start listener; a success there hides the retry
        // panel again.
        mRefreshListView.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_over_due;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }
}
