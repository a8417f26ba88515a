/*
 * Shows the wallet page. On creation it binds the views, wires the back button, reads the stored
 * user, shows a loading dialog and requests fresh user info. When the response arrives, the
 * callback replaces and re-stores the user, dismisses the dialog and fills the balance and coupon
 * labels. Only after that does it attach the handlers that open the balance, voucher and invoice
 * pages. On failure it only dismisses the dialog, so this code gives the three rows no click
 * handlers.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.activity.BalanceActivity;
import cn.bravonix.housemoving.ui.activity.DiscountVoucherActivity;
import cn.bravonix.housemoving.ui.activity.InvoiceManagerActivity;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.back_barbutton)
    ImageView backBarbutton;
    @BindView(R.id.common_left_text)
    TextView commonLeftText;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right_button)
    Button commonRightButton;
    @BindView(R.id.common_right_iv)
    ImageView commonRightIv;
    @BindView(R.id.tv_lable1)
    TextView tvLable1;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.cl_account_balance)
    ConstraintLayout clAccountBalance;
    @BindView(R.id.tv_lable2)
    TextView tvLable2;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.cl_coupon)
    ConstraintLayout clCoupon;
    @BindView(R.id.tv_lable3)
    TextView tvLable3;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.cl_invoice)
    ConstraintLayout clInvoice;
    /**
     * Kept as this activity and handed to RxHelper.composeWithActivity when the user-info request
     * is composed.
     */
    Context activity;
    /**
     * Latest known user: first the locally stored copy, then replaced by any non-null server
     * response, which the success callback reads.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        activity = this;
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; touching any bound field before this finds it null.
        ButterKnife.bind(this);
        StatusBarUtil.u(this);
        StatusBarUtil.j(this, this.getResources().getColor(R.color.common_title_head_bg), 0);
        backBarbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commonTitle.setText("我的钱包");
        StorageUser storageUser = new StorageUser();
        // The stored copy is read first so that the page still has a user if the server answers
        // with null.
        user = storageUser.get();

        // The dialog is dismissed in both onSuccess and onFailure; onFinish does nothing, so each
        // exit path must dismiss it itself.
        DialogUtils.showLoading(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(new RequestParams()).compose(RxHelper.composeWithActivity(activity)).subscribe(new BaseObserver<User>() {
            @Override
            public void onSuccess(User response) {

                // A null response keeps the stored user instead of overwriting it or the persisted
                // copy.
                if (response != null) {
                    user = response;
                    new StorageUser().set(user);
                }
                DialogUtils.dismissLoading(WalletActivity.this, null);
                //set页面上值，
                if (isFinishing() || user == null) {
                    return;
                }
                // Labels change only for positive values, so zero keeps the layout's default text;
                // the empty-string concatenation makes setText receive text rather than a number
                // it could take as a resource id.
                if (user.getAccountBalance() > 0) {
                    tvAccountBalance.setText("" + user.getAccountBalance());
                }

                // A count of 3 renders as "3" followed by the coupon suffix.
                if (user.getCouponsCount() > 0) {
                    tvCoupon.setText(user.getCouponsCount() + "张优惠券");
                }
                // Listeners are attached here rather than in onCreate, so the rows respond only
                // after a load that produced a user.
                clAccountBalance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入余额界面
                        BalanceActivity.start(WalletActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                clCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiscountVoucherActivity.launch(WalletActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                clInvoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InvoiceManagerActivity.start(WalletActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                DialogUtils.dismissLoading(WalletActivity.this, null);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Starts the page with no extras, because it reads everything it shows from storage and the
     * network.
     */
    public static void start(Context context) {//start intent
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }


}
