/*
 * Shows the signed-in user's usable coupons in a pull-to-refresh list paged ten at a time, and
 * lets the user redeem a typed code, scan a QR code, or open the history screen. Refresh and
 * load-more both go through loadVouchers, which fills the vouchers list the adapter reads from:
 * page 1 replaces its contents and later pages append. A successful redemption posts a
 * person-center refresh event and reloads page 1. Scanning first passes a camera permission check,
 * then opens CaptureActivity, and the scanned text comes back through onActivityResult to
 * submitScannedCode.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Discount;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.ExpiredCoupons;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.adapter.PersoncenterDiscountListAdapter;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EmptyView;
import cn.bravonix.housemoving.ui.view.ExchangeDiscountPopwindow;
import cn.bravonix.housemoving.utils.CameraUtil;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.InputMethodUnitls;

import com.google.zxing.client.android.CaptureActivity;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zrc.widget.BrListView;

public class DiscountVoucherActivity extends FastActivity {
    private final static String TAG = DiscountVoucherActivity.class.getSimpleName();
    /**
     * The same list instance is handed to the adapter in initView, so rows change by mutating this
     * list and calling notifyDataSetChanged; assigning a new list here would leave the adapter on
     * the old one.
     */
    private List<Discount> vouchers = new ArrayList<>();
    private PersoncenterDiscountListAdapter adapter;
    /**
     * Matched in onActivityResult to pick out the scanner's reply from other activity results.
     */
    private static final int REQUEST_CODE_SCAN = 1000;
    /**
     * Besides the request size, load-more uses this to tell whether the last page came back full.
     */
    private static final int PAGE_SIZE = 10;//分页加载数量


    @BindView(R.id.discount_voucher_input)
    EditText mEtDiscountVoucherInput;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_iv)
    ImageView mIvCommonTitleRight;
    @BindView(R.id.fragment_discount_voucher_zrclist)
    BrListView mRefreshListView;
    @BindView(R.id.outDateVoucher)
    TextView tvOutDateVoucher;
    @BindView(R.id.common_right_button)
    Button commonRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.trackEvent("myspace_coupon");
        // Keeps the code field from starting focused when the screen opens.
        mEtDiscountVoucherInput.clearFocus();
        initView();
        CommonUtils.trackEvent("myspace_collection");
        // Runs after initView so the refresh-start listener, which requests page 1, is already
        // installed.
        mRefreshListView.refresh();
    }

    private void initView() {
        mTitle.setText(getResources().getString(R.string.discont_voucher));

        mIvCommonTitleRight.setImageResource(R.drawable.coupons_add);
        mIvCommonTitleRight.setVisibility(View.VISIBLE);
        commonRightButton.setVisibility(View.GONE);
        // setFlags replaces the paint's whole flag set with the underline flag, which draws the
        // expired-coupon link underlined.
        tvOutDateVoucher.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //空界面
        EmptyView emptyView = new EmptyView(this, R.drawable.no_coupon, R.string.no_coupon,
                true, "前往活动中心", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerHistoryActivity.start(DiscountVoucherActivity.this);
            }
        });
        // Shown while the list is empty; its button opens BannerHistoryActivity.
        mRefreshListView.setEmptyView(emptyView);
        mRefreshListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                loadVouchers(1);
            }
        });

        mRefreshListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                // Derives the next page from how many rows are held, so no separate page counter
                // is needed.
                if (vouchers != null) {
                    // A count that is not a multiple of PAGE_SIZE means the last page was short,
                    // so there is nothing more and loading just ends; for example, 23 rows stop
                    // here.
                    if (vouchers.size() % PAGE_SIZE != 0) {
                        mRefreshListView.finishLoading();
                    } else {
                        // With a full last page the next page is size / PAGE_SIZE + 1; for
                        // example, 20 rows ask for page 3. With 0 rows this asks for page 1, which
                        // clears and refills the list.
                        loadVouchers((vouchers.size() / PAGE_SIZE) + 1);
                    }
                }

            }
        });
        // Binds the shared vouchers list with mode 1; the history screen passes 2 for the same
        // adapter.
        adapter = new PersoncenterDiscountListAdapter(this, R.layout.item_disount, vouchers, 1);
        mRefreshListView.setAdapter(adapter);
    }

    /**
     * 兑换优惠券
     *
     * @param couponCode
     */
    private void exchangeVoucher(String couponCode) {
        // The loading dialog is dismissed in both onSuccess and onFailure, so it does not stay up
        // after either outcome.
        DialogUtils.showLoading(this);
        HashMap<String, String> params = new RequestParams();
        params.put("code", couponCode);
        // Sends the typed code under the key "code" to convertCoupon; the request is tied to this
        // activity through RxHelper.composeWithActivity.
        BravoNixNetworkApi.createService(BravoNixService.class)
                .convertCoupon(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        DialogUtils.dismissLoading(DiscountVoucherActivity.this, TAG);
                        CommonUtils.showToast("兑换成功");
                        // Posted on the default EventBus for any subscriber of
                        // RefreshPersonCenterEvent.
                        EventBus.getDefault().post(new RefreshPersonCenterEvent());
                        // Reloads from page 1, which clears the list first, so the new coupon
                        // appears without duplicates from the earlier pages.
                        loadVouchers(1);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        DialogUtils.dismissLoading(DiscountVoucherActivity.this, TAG);
                        CommonUtils.showToast(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Requests one page of coupons with pageIndex and PAGE_SIZE. It is called by refresh, by
     * load-more and after a redemption.
     */
    private void loadVouchers(final int pageIndex) {
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", PAGE_SIZE);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getCouponList(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<ExpiredCoupons>() {
                    @Override
                    public void onSuccess(ExpiredCoupons expiredCoupons) {
                        // Ends the list's refresh or load-more state on success; onFailure does
                        // the same.
                        mRefreshListView.finishLoading();
                        // The old rows are cleared only once page 1 has arrived, so they stay
                        // visible while the request is in flight and remain after a failure.
                        if (pageIndex == 1) vouchers.clear();
                        vouchers.addAll(expiredCoupons.getCoupons());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        CommonUtils.showToast(msg);
                        mRefreshListView.finishLoading();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends the scanned text under the key "str" to scanUserCode and reports the outcome in a
     * toast. No loading dialog is shown and the coupon list is not reloaded.
     */
    private void submitScannedCode(String code) {
        HashMap<String, String> params = new RequestParams();
        params.put("str", code);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .scanUserCode(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {


                    @Override
                    public void onSuccess(Object object) {
                        CommonUtils.showToast("成功");
                    }


                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        CommonUtils.showToast(msg);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Opens the screen only when ensureLoggedIn returns true; otherwise nothing is started here.
     */
    public static void launch(Activity activity) {
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, DiscountVoucherActivity.class));
        }

    }

    /*****************************************************************************************************************************************************************************************************************************
     * 二维码扫描处理
     ****************************************************************************************************************************************************************************************************************************/
    private void openScanner() {
        // The result comes back to onActivityResult tagged with REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(DiscountVoucherActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
        MobclickAgent.onEvent(this, "coupon_Sweep");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SCAN) {
            // A cancelled scan or a reply with no intent is ignored; otherwise the "data" extra is
            // submitted.
            if (resultCode == RESULT_OK && data != null) {
                String code = data.getStringExtra("data");
                submitScannedCode(code);
            }
        }
        // Calls super after handling the scan so results for other request codes still reach the
        // base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*****************************************************************************************************************************************************************************************************************************
     * 按钮点击事件
     ****************************************************************************************************************************************************************************************************************************/
    @OnClick({R.id.discount_voucher_conversion, R.id.common_right_iv, R.id.outDateVoucher, R.id.back_barbutton})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.discount_voucher_conversion:
                CommonUtils.trackEvent("account_exchange");
                InputMethodUnitls.hideKeyboard(mEtDiscountVoucherInput);
                String exchangeCode = mEtDiscountVoucherInput.getText().toString();
                // Only a non-empty code is sent; an empty field shows its own hint text as the
                // toast instead.
                if (!TextUtils.isEmpty(exchangeCode)) {
                    exchangeVoucher(exchangeCode);
                } else {
                    CommonUtils.showToast(mEtDiscountVoucherInput.getHint().toString());
                }
                break;
            case R.id.common_right_iv:
                MobclickAgent.onEvent(this, "coupon_plusbutton");
                // A fresh popup is built on each tap, with a listener offering the activity center
                // or the QR scanner.
                ExchangeDiscountPopwindow popwindow = new ExchangeDiscountPopwindow(this);
                popwindow.setOnMenuSelectedListener(new ExchangeDiscountPopwindow.OnMenuSelectedListener() {

                    @Override
                    public void onGetDisountSelected() {
                        BannerHistoryActivity.start(DiscountVoucherActivity.this);
                        MobclickAgent.onEvent(DiscountVoucherActivity.this, "coupon_receivecoupons");
                    }

                    @Override
                    public void onScanQRCodeSelected() {
                        // If the permission is already held, the scanner opens at once; otherwise
                        // the scanner is opened later from onRequestPermissionsResult.
                        if (CameraUtil.checkCameraPermission(DiscountVoucherActivity.this)) {
                            openScanner();
                        }
                    }
                });
                // Anchored under the title-bar icon, shifted up 30 pixels.
                popwindow.showAsDropDown(mIvCommonTitleRight, 0, -30);
                break;
            case R.id.outDateVoucher:
                DiscountVoucherOverDueActivity.launch(this);
                break;
            case R.id.back_barbutton:
                finish();
                break;
        }
    }

    /*****************************************************************************************************************************************************************************************************************************
     * 权限申请回调
     ****************************************************************************************************************************************************************************************************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Completes the scan path started from the popup: the scanner opens once CameraUtil
        // reports the permission request granted.
        if (CameraUtil.isPermissionGranted(requestCode, permissions, grantResults)) {
            openScanner();
        }

    }

    @Override
    protected int getLayoutId() {
        // The layout providing every view this activity binds, including the ids handled in
        // onclick.
        return R.layout.activity_discount_voucher;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }
}
