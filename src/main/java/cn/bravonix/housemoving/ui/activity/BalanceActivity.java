/*
 * Shows the stored user's balance and any unpaid amount, lists recharge amounts from getPreCharge
 * in a grid, and opens the payment-method dialog for either a picked grid amount or a typed one.
 * onCreate wires the listeners in init and then loads the amounts; onResume rereads the balance
 * from StorageUser each time the screen returns. Typing a non-empty amount clears the grid
 * selection, and tapping a cell clears the text field, so one source of amount is in effect.
 * hasSelectedRemark is shared by recharge and the adapter to record whether a grid amount is in
 * effect. A successful payment posts RefreshPersonCenterEvent, rereads the balance and clears the
 * selection.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.PreChargeDisocuntInfo;
import cn.bravonix.housemoving.mode.RemarkItemInfo;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.AccountDetailsActivity;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.dialog.SelectPayWayRechargeDialog;
import cn.bravonix.housemoving.ui.view.ForScrollViewGridView;
import cn.bravonix.housemoving.ui.view.SoftInputView;
import cn.bravonix.housemoving.ui.view.itemview.RemarkItem;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 余额明细页面
 */
public class BalanceActivity extends FastActivity {
    private static final String TAG = BalanceActivity.class.getSimpleName();
    /**
     * Evaluates to "BalanceActivity2"; it is the tag passed to dismissLoading after the discount
     * request.
     */
    private static final String DIALOG_TAG = TAG + 2;

    @BindView(R.id.common_right_button)
    Button btnDetails;
    @BindView(R.id.common_title)
    TextView tvTitle;
    @BindView(R.id.account_recharge_discount)
    TextView mRechargeDiscountView;
    @BindView(R.id.acccount_owe_fee)
    TextView mOweFeeView;
    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.softInputView)
    SoftInputView softInputView;
    @BindView(R.id.rl4)
    RelativeLayout relativeLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.gridView)
    ForScrollViewGridView gridView;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.desc)
    TextView tvDesc;

    private MoneyListAdapter adapter;
    /**
     * Backs the grid's count and cells; it is replaced only when a response brings a non-empty
     * list.
     */
    private List<PreChargeDisocuntInfo.PreChargeDiscountClass> discountList = new ArrayList<>();
    /**
     * Set true in recharge when a selected cell is found; clearSelection resets it only inside its
     * loop, so with no cells created it keeps its last value.
     */
    private boolean hasSelectedRemark;

    private void init() {
        tvTitle.setText("我的余额");
        btnDetails.setText("余额明细");
        btnDetails.setVisibility(View.VISIBLE);
        adapter = new MoneyListAdapter();
        gridView.setAdapter(adapter);
        edtMoney.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field from a cell tap does not undo that
                // tap's selection.
                if (s != null && s.toString().length() > 0) {
                    adapter.clearSelection(s.toString());
                    mRechargeDiscountView.setText("");
                }
            }
        });
    }

    /**
     * 支付dialog
     */
    private void showPayDialog(String price, String type) {
        // msg is toasted for every result code; code 1 is treated as success, code 2 adds a
        // network-error toast, and other codes only show msg.
        SelectPayWayRechargeDialog.showPayWays(this, softInputView, price, type, new IPayMethodCallBack() {
            @Override
            public void callback(int code, String msg) {
                CommonUtils.showToast(msg);
                // 支付调用成功
                if (code == 1) {
                    EventBus.getDefault().post(new RefreshPersonCenterEvent());
                    refreshBalance();
                    // Resets hasSelectedRemark too, so the next recharge starts with no grid
                    // amount in effect.
                    adapter.clearSelection("");
                } else if (code == 2) {
                    CommonUtils.showToast("网络错误,请重试");
                }
            }
        });
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // The balance comes from local storage, not the network; with no stored user the views
        // keep their current text.
        User user = new StorageUser().get();
        if (user == null) {
            return;
        }
        tvBalance.setText("￥" + user.getAccountBalance());
        // For example, when String.valueOf gives "30", the view reads 欠费30元 and a tap opens the
        // pay dialog with price "30".
        String oweFee = String.valueOf(user.getNopayMoney());
        // Null after the binding is unbound; this method also runs from onResume and the payment
        // callback.
        if (mOweFeeView != null) {
            // The owe-fee view is hidden when nothing is owed.
            if (user.getNopayMoney() != 0) {
                mOweFeeView.setVisibility(View.VISIBLE);
                mOweFeeView.setText("欠费" + oweFee + "元");
                // A new listener replaces the old one on each refresh, so a tap always pays the
                // latest owed amount.
                final String tempOweFee = oweFee;
                mOweFeeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        showPayDialog(tempOweFee, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                mOweFeeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载充值打折信息
     */
    private void loadDiscounts() {
        // The loading dialog is dismissed in both onSuccess and onFailure, using DIALOG_TAG.
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        BravoNixNetworkApi.createService(BravoNixService.class).getPreCharge(params)
                .compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<PreChargeDisocuntInfo>() {

            @Override
            public void onSuccess(PreChargeDisocuntInfo model) {
                DialogUtils.dismissLoading(BalanceActivity.this, DIALOG_TAG);
                // A null or empty list keeps the previous grid and discount text unchanged.
                if (model != null && model.getPreChargeDiscount() != null && model.getPreChargeDiscount().size() > 0) {
                    discountList.clear();
                    discountList.addAll(model.getPreChargeDiscount());
                    adapter.notifyDataSetChanged();
                    if (model.getCouponsDesc().size() > 0) {
                        mRechargeDiscountView.setVisibility(View.VISIBLE);
                        StringBuffer desc = new StringBuffer();
                        for (int i = 0; i < model.getCouponsDesc().size(); i++) {
                            // Each description gets a trailing newline, so ["a", "b"] shows as
                            // "a\nb\n".
                            desc.append(model.getCouponsDesc().get(i) + "\n");
                        }
                        mRechargeDiscountView.setText(desc);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.dismissLoading(BalanceActivity.this, DIALOG_TAG);
                CommonUtils.showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public static void start(Activity activity) {

        StorageUserLoginInfo storageUserLoginInfo =new StorageUserLoginInfo();
        // Without a session the login screen opens instead and the balance screen is not started.
        if (storageUserLoginInfo.ensureLoggedIn(activity)) {
            Intent intent = new Intent(activity, BalanceActivity.class);
            activity.startActivity(intent);
        }
    }

    @OnClick(R.id.common_right_button)
    void openDetails() {
        AccountDetailsActivity.start(this);
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @OnClick(R.id.tvQuestion)
    void problem() {
        CommonUtils.trackEvent("install_problem");
        // Opens the common-question page in WebViewActivity with the common_question title.
        WebViewActivity.startWebViewWithTitle(this, "http://www.movingservice.example/Wap/question.shtml", getResources().getString(R.string.common_question));
    }

    //点击充值进入支付方式选择界面
    @OnClick(R.id.btnRecharge)
    void recharge() {
        String rechargeType;
        // A selected cell wins over typed text: the typed amount is used only when no grid amount
        // is in effect.
        RemarkItem rtmp = adapter.getSelectedItem();
        String infoType = "";
        if (rtmp != null) {
            hasSelectedRemark = true;
            RemarkItemInfo ii = rtmp.getmRemarkItemInfo();
            infoType = ii.getRemarkType();
        }
        if (!hasSelectedRemark && !TextUtils.isEmpty(edtMoney.getText())
                && edtMoney.getText().length() > 0) {
            rechargeType = edtMoney.getText().toString();
        } else {
            rechargeType = infoType;
        }
        // With no grid amount, empty text is rejected, and so is text whose parsed value is below
        // 0.1; "0.05" and "abc" (parsed as 0) fail, while "0.1" passes because 0.1f widens to a
        // double slightly above 0.1.
        if (TextUtils.isEmpty(edtMoney.getText()) && !hasSelectedRemark) {
            CommonUtils.showToast("请选择或填写金额");
            return;
        } else if ((!hasSelectedRemark) && edtMoney.getText() != null && parseAmount(edtMoney.getText().toString().trim()) < 0.1) {
            CommonUtils.showToast("充值金额过少");
            return;
        } else {
            showPayDialog(rechargeType, "");
        }
    }

    /**
     * Unparsable text becomes 0, which the below-0.1 check in recharge then rejects.
     */
    private static float parseAmount(String text) {
        try {
            return Float.valueOf(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first: the discount response calls adapter.notifyDataSetChanged, and init
        // creates the adapter.
        init();
        loadDiscounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on each resume shows balance changes made on other screens.
        refreshBalance();
    }

    /**
     * Keeps a RemarkItem for each cell view it has created; selection is read from and cleared on
     * these views, not on discountList.
     */
    private class MoneyListAdapter extends BaseAdapter {

        /**
         * Appended on every getView call and never trimmed, so it can hold several views for the
         * same position, including ones no longer on screen.
         */
        private List<RemarkItem> items = new ArrayList<>();

        /**
         * 获取当前选中的item
         */
        public RemarkItem getSelectedItem() {
            if (items == null) {
                return null;
            }
            for (RemarkItem item : items) {
                // A selected state of 1 marks the chosen cell; the first match in creation order
                // is returned.
                if (item.getmRemarkItemInfo().isSelectedState() == 1) {
                    return item;
                }
            }
            return null;
        }

        public void clearSelection(String type) {
            if (items == null) {
                return;
            }
            for (RemarkItem item : items) {
                item.setSelect(false);
                hasSelectedRemark = false;
            }
        }

        @Override
        public int getCount() {
            // The count comes from discountList, not from items.
            return discountList.size();
        }

        @Override
        public Object getItem(int position) {
            return discountList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused; a new cell is inflated on each call.
            LinearLayout layout = (LinearLayout) View.inflate(BalanceActivity.this, R.layout.item_money_grid, null);
            final RemarkItem remarkItem = (RemarkItem) layout.findViewById(R.id.money);
            final String chargeMoney = discountList.get(position).getChargeMoney();
            final String discount = discountList.get(position).getDiscount();
            // For chargeMoney "100" the cell label is "100元", with that entry's discount attached.
            remarkItem.setmRemarkItemInfo(new RemarkItemInfo(chargeMoney, chargeMoney + "元", discountList.get(position).getDiscount()));
            remarkItem.findViewById(R.id.remark_item_describe).setVisibility(View.GONE);
            remarkItem.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
                @Override
                public void onClick(RemarkItemInfo info) {
                    if (items == null) {
                        return;
                    }
                    for (RemarkItem tmpItem : items) {
                        RemarkItemInfo ii = tmpItem.getmRemarkItemInfo();
                        // Only cells with a different remark type are deselected; earlier views
                        // for the same position keep their state.
                        if (!ii.getRemarkType().equals(info.getRemarkType())) {
                            tmpItem.setSelect(false);
                        }
                    }
                    // Clearing the text fires afterTextChanged with empty text, which the watcher
                    // ignores, so the tapped cell stays selected.
                    edtMoney.setText("");
                    edtMoney.setHint(edtMoney.getHint());
                    // Moves focus to the details button, away from the amount field.
                    btnDetails.requestFocus();
                    mRechargeDiscountView.setVisibility(View.VISIBLE);
                    // With chargeMoney "100" and discount "20" the text reads "充100送20"; an empty
                    // discount leaves the old text, though the view is still made visible.
                    if (!TextUtils.isEmpty(discount)) {
                        mRechargeDiscountView.setText("充" + chargeMoney + "送" + discount);
                    }
                }
            });
            items.add(remarkItem);
            return layout;
        }
    }
}
