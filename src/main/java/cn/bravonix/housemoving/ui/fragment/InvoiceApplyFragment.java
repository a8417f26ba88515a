/*
 * Collects an invoice request on a fragment, checks it, shows a summary for the user to confirm
 * and posts it to the server, sometimes charging a postage fee first. On view creation, input
 * saved from an earlier request is restored from ConfigUtils. loadInvoiceConfig then fetches the
 * postage fee, the amount threshold, the electronic-invoice flag, the remaining quota and the
 * default content text. Those fields decide both what validateInput checks and which branch
 * onClick takes. The click path runs validateInput, fills confirmItems, shows InvoiceConfirmDialog
 * and, on confirm, picks a payment route that ends in submitInvoice. After a payment callback
 * reports success, the input is saved again and the config reloaded so the quota refreshes.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import butterknife.BindView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.AffirmPaymentBean;
import cn.bravonix.housemoving.newlevel.beans.InvoiceConfigBean;
import cn.bravonix.housemoving.newlevel.beans.InvoiceConfirmBean;
import cn.bravonix.housemoving.newlevel.beans.invoice.InvoiceInputInfoBean;
import cn.bravonix.housemoving.newlevel.dialog.ConfirmInvoiceDialog;
import cn.bravonix.housemoving.newlevel.dialog.InvoiceConfirmDialog;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.ui.base.FastFragment;
import cn.bravonix.housemoving.ui.dialog.CommonDialog;
import cn.bravonix.housemoving.ui.dialog.SelectPayWayRechargeDialog;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.PayUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 申请发票页面
 */
public class InvoiceApplyFragment extends FastFragment implements View.OnClickListener {


    /**
     * Serves as the page name and as the tag passed to DialogUtils.dismissLoading.
     */
    static final String logTag = InvoiceApplyFragment.class.getSimpleName();

    /**
     * Host activity captured in onAttach; dialogs, payment calls, config storage and toasts all
     * take it, so those calls rely on the fragment being attached.
     */
    Activity activity;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.confirm_apply)
    Button mConfirmApplyBt;
    @BindView(R.id.receiver_name)
    EditText mReceiverNameEt;
    /**
     * Label beside mReceiverAddressEt; loadInvoiceConfig relabels it for email when invoices are
     * electronic.
     */
    @BindView(R.id.address)
    TextView mReceiverAddressTv;
    /**
     * Holds the postal address for a paper invoice or the email address for an electronic one,
     * depending on eInvoiceEnable; validation and submission both read it under that same switch.
     */
    @BindView(R.id.receiver_address)
    EditText mReceiverAddressEt;
    @BindView(R.id.invoice_quoa)
    TextView mInvoiceQuoaTv;
    @BindView(R.id.invoice_num)
    EditText mInvoiceNumEt;
    @BindView(R.id.invoice_title)
    EditText mInvoiceTitleEt;
    @BindView(R.id.receiver_phone)
    EditText mReceiverPhoneEt;
    @BindView(R.id.tv_notifacation)
    TextView tvNotifacation;
    /**
     * A TextView despite its suffix; filled from saved input or from the first invoice type detail
     * in config, and sent as iDetail.
     */
    @BindView(R.id.invoice_content)
    TextView mInvoiceContentEt;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    /**
     * Row holding the tax id field; visible only while the company radio button is checked.
     */
    @BindView(R.id.rl_company_id)
    RelativeLayout companyIdRelativeLayout;
    /**
     * Recipient name row; hidden in electronic mode, where no name is validated or sent.
     */
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rg_invoice_type)
    RadioGroup invoiceTypeRadioGroup;
    @BindView(R.id.et_company_id)
    EditText companyIdEditText;
    @BindView(R.id.taitou)
    TextView taitouTextView;

    /**
     * Postage fee as text from the last config load; null until a load succeeds, and shown in the
     * confirm list and the postage dialog.
     */
    private String postFeeText;
    /**
     * Amount threshold: a paper invoice below it asks the user to pay postage before submitting.
     * 500 applies until config replaces it.
     */
    private double lowerLimit = 500;
    /**
     * Remaining invoiceable amount as text from config; while it is null, validateInput skips the
     * quota check.
     */
    String restInvoice;

    /**
     * 1 means electronic invoices per server config; stays 0 (paper) until loadInvoiceConfig
     * succeeds. It decides which fields are validated, shown and sent.
     */
    private int eInvoiceEnable = 0;
    /**
     * Holds at most one entry, the first type detail from config.
     */
    private List<String> invoiceTypeDetails = new ArrayList<>();
    /**
     * Rows for the confirm dialog, rebuilt on each confirm click.
     */
    private ArrayList<InvoiceConfirmBean> confirmItems = new ArrayList<>();
    /**
     * Payment mode sent when nothing is paid; submitInvoice treats mode 0 as immediate success.
     */
    private static final int defaultCode = 0;
    /**
     * Input saved by an earlier request; restored on view creation, updated by submitInvoice and
     * written to storage only after a success callback.
     */
    InvoiceInputInfoBean inputInfo;

    @Override
    public String getPageName() {
        return logTag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity.
        activity = (Activity) context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //申请开具发票

        if (v.getId() == R.id.confirm_apply) {
            // Tracking is recorded here because this early return skips the call at the end of the
            // method.
            if (!validateInput()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Cleared first so repeated clicks do not append duplicate rows.
            confirmItems.clear();

            if (eInvoiceEnable == 1) {
                confirmItems.add(new InvoiceConfirmBean("发票类型", "电子发票"));
            } else {
                confirmItems.add(new InvoiceConfirmBean("发票类型", "纸质发票"));
            }

            confirmItems.add(new InvoiceConfirmBean("发票金额", mInvoiceNumEt.getText().toString()));
            confirmItems.add(new InvoiceConfirmBean("发票抬头", mInvoiceTitleEt.getText().toString()));

            // The tax id row appears only for a company title.
            if (invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company) {
                confirmItems.add(new InvoiceConfirmBean("税号", companyIdEditText.getText().toString()));
            }

            // Electronic mode lists phone and email; paper mode lists name, phone, address and the
            // postage fee text.
            if (eInvoiceEnable == 1) {
                confirmItems.add(new InvoiceConfirmBean("电话", mReceiverPhoneEt.getText().toString()));
                confirmItems.add(new InvoiceConfirmBean("电子邮件", mReceiverAddressEt.getText().toString()));
            } else {
                confirmItems.add(new InvoiceConfirmBean("姓名", mReceiverNameEt.getText().toString()));
                confirmItems.add(new InvoiceConfirmBean("电话", mReceiverPhoneEt.getText().toString()));
                confirmItems.add(new InvoiceConfirmBean("地址", mReceiverAddressEt.getText().toString()));
                confirmItems.add(new InvoiceConfirmBean("快递金额", postFeeText));
            }

            final InvoiceConfirmDialog confirmDialog = InvoiceConfirmDialog.newInstance(confirmItems);
            confirmDialog.show(getChildFragmentManager(), "confirmInvoiceDialog");
            confirmDialog.setBtnConfirm(new InvoiceConfirmDialog.BtnConfirm() {
                @Override
                public void confirm() {
                    confirmDialog.dismiss();
                    // Any exception in this block is only printed, and no request is sent.
                    try {
                        // The amount already passed validateInput, so the parse normally succeeds.
                        // Example with lowerLimit 500: 300 on paper leads to the postage dialog;
                        // 300 electronic leads to ConfirmInvoiceDialog, then submitInvoice(0, 0);
                        // 800 in either mode goes straight to submitInvoice(0, 0).
                        if (Double.parseDouble(mInvoiceNumEt.getText().toString()) < lowerLimit) {
                            if (eInvoiceEnable == 1) {//电子发票，不需要支付邮费
                                ConfirmInvoiceDialog dialog = new ConfirmInvoiceDialog();
                                dialog.show(getChildFragmentManager(), "confirmInvoiceDialog");
                                dialog.setListener(new ConfirmInvoiceDialog.OncommitedListener() {
                                    @Override
                                    public void onCommit() {
                                        submitInvoice(defaultCode, 0);
                                    }
                                });
                            } else {

                                // Cancelling does nothing; confirming opens the payment choice
                                // anchored on llRoot.
                                CommonDialog commonDialog = new CommonDialog.Builder(activity)
                                        .setMessage("应付邮费: " + postFeeText)
                                        .setNegativeText("取消").setPositiveText("确认支付").setListener(new CommonDialog.CommonDialogBtnClickListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                SelectPayWayRechargeDialog.showBalanceWays(activity, llRoot, new View.OnClickListener() {
                                                    @Override
                                                    @SensorsDataInstrumented
                                                    public void onClick(View v) {
                                                        // Each choice submits with a mode code that
                                                        // submitInvoice's switch maps to a PayUtil call. The
                                                        // balance choice sends mode 1 with isUsedBalance 1,
                                                        // which submitInvoice treats as already paid.
                                                        switch (v.getId()) {

                                                            case R.id.weixin://微信支付
                                                                // When the check fails, only a toast shows and no
                                                                // request is sent.
                                                                if (CommonUtils.isWeChatAvailable(activity)) {
                                                                    submitInvoice(11, 0);
                                                                } else {
                                                                    CommonUtils.showToast("请先安装微信客户端");
                                                                }
                                                                break;

                                                            case R.id.zhifubao://支付宝支付
                                                                submitInvoice(5, 0);
                                                                break;

                                                            case R.id.yibao://易宝支付
                                                                submitInvoice(9, 0);
                                                                break;

                                                            case R.id.balance://余额支付
                                                                submitInvoice(1, 1);
                                                                break;
                                                            default:
                                                                break;
                                                        }
                                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onNegativeClick() {

                                            }
                                        }).build();

                                commonDialog.show();
                            }
                        } else {
                            submitInvoice(defaultCode, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_invoice_apply, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the saved input is restored, so the setChecked calls below also run it
        // and update the title label.
        invoiceTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_company://公司抬头
                        taitouTextView.setText("公司抬头");
                        companyIdRelativeLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_person://个人抬头
                        taitouTextView.setText("个人抬头");
                        companyIdRelativeLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        mConfirmApplyBt.setOnClickListener(this);
        // Null on first use, which leaves the fields empty and the radio group unchanged.
        inputInfo = ConfigUtils.getInstance(activity).getParcelable(ConfigEnum.INVOICE_INFO, InvoiceInputInfoBean.class);
        if (inputInfo != null) {
            // Prefills from the mode saved with the last request; loadInvoiceConfig may later
            // change the name row and address field to match the server's current mode.
            if (inputInfo.geteInvoiceEnable() == 1) {
                rlName.setVisibility(View.GONE);
                mReceiverAddressEt.setText(inputInfo.getEmail());
            } else {
                rlName.setVisibility(View.VISIBLE);
                mReceiverAddressEt.setText(inputInfo.getAddress());
                mReceiverNameEt.setText(inputInfo.getName());
            }
            mInvoiceTitleEt.setText(inputInfo.getiName());
            mInvoiceContentEt.setText(inputInfo.getiDetail());
            mReceiverPhoneEt.setText(inputInfo.getPhone());
            companyIdEditText.setText(inputInfo.getCompanyId());
            // Saved type 0 means a personal title and anything else a company title; the value is
            // written only in the payment success callback.
            if (inputInfo.getType() == 0) {
                rbPerson.setChecked(true);
                companyIdRelativeLayout.setVisibility(View.GONE);
            } else {
                rbCompany.setChecked(true);
                companyIdRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the restore so the config results, such as the content text and email hint,
        // take precedence.
        loadInvoiceConfig();
    }

    /**
     * 验证数据
     */
    private boolean validateInput() {
        // Checks run in order, and the first failure shows a toast and returns false. Amount text
        // that is not a number throws NumberFormatException, which the catch turns into a toast.
        try {
            if (eInvoiceEnable == 1) {
                // Electronic mode needs only a non-empty address that matches the email pattern;
                // name and postal address are not checked.
                if (TextUtils.isEmpty(mReceiverAddressEt.getText().toString().trim()) ||
                        !mReceiverAddressEt.getText().toString().matches("^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$")) {
                    CommonUtils.showToast("请添加正确的电子邮件");
                    return false;
                }
            } else {
                // Paper mode requires both a name and an address.
                if (TextUtils.isEmpty(mReceiverNameEt.getText().toString().trim())) {
                    CommonUtils.showToast("请添加收件人姓名");
                    return false;
                }
                if (TextUtils.isEmpty(mReceiverAddressEt.getText().toString().trim())) {
                    CommonUtils.showToast("请添加收件人地址");
                    return false;
                }
            }

            if (TextUtils.isEmpty(mInvoiceNumEt.getText().toString().trim())) {
                CommonUtils.showToast("请填写发票金额");
                return false;
            }
            // Rejects values such as "0" or "0.00"; non-numeric text throws and reaches the catch
            // below.
            if (Float.valueOf(mInvoiceNumEt.getText().toString()) == 0) {
                CommonUtils.showToast("发票金额不能为0");
                return false;
            }

            if (TextUtils.isEmpty(mInvoiceTitleEt.getText().toString().trim())) {
                CommonUtils.showToast("发票抬头不能为空");
                return false;
            }
            if (TextUtils.isEmpty(mReceiverPhoneEt.getText().toString().trim())) {
                CommonUtils.showToast("请添加收件人电话");
                return false;
            }

            // Only numbers accepted by CommonUtils.isMobileNumber pass.
            if (!CommonUtils.isMobileNumber(mReceiverPhoneEt.getText().toString())) {
                CommonUtils.showToast("请填写正确的手机号");
                return false;
            }

            // Example: restInvoice "100.0" with amount "150" is rejected; amount "100" passes,
            // since an equal value is allowed.
            if (restInvoice != null && !TextUtils.isEmpty(restInvoice)) {
                if (Float.parseFloat(restInvoice) < Float.parseFloat(mInvoiceNumEt.getText().toString().trim())) {
                    CommonUtils.showToast("可开发票不足" + mInvoiceNumEt.getText().toString().trim());
                    return false;
                }
            }

            // A company tax id must be digits or uppercase letters, with length 15, 18 or 20. For
            // example, 18 such characters pass, while 16 characters or any lowercase letter fail.
            // All three failure branches show the same message.
            if (invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company) {
                Pattern companyIdPattern = Pattern.compile("^[A-Z0-9]+$");

                Editable companyId = companyIdEditText.getText();

                if (companyId != null && !TextUtils.isEmpty(companyId.toString())) {
                    if (companyIdPattern.matcher(companyId.toString()).matches()) {
                        if (companyId.toString().length() == 15 || companyId.toString().length() == 18 || companyId.toString().length() == 20) {

                        } else {
                            CommonUtils.showToast("请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母");
                            return false;
                        }
                    } else {
                        CommonUtils.showToast("请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母");
                        return false;
                    }
                } else {
                    CommonUtils.showToast("请正确填写纳税人识别号，填写规则：15、18、20位数字或大写字母");
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            Toast.makeText(activity, "请填写正确的发票金额", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 提交订单请求参数
     */
    private void submitInvoice(int payWay, int isUsedBalance) {
        // The loading dialog is dismissed in onSuccess or onFailure.
        DialogUtils.showLoading(activity);
        RequestParams params = new RequestParams();
        // Created on the first submission when nothing was saved before.
        if (inputInfo == null) {
            inputInfo = new InvoiceInputInfoBean();
        }

        // Electronic mode sends and saves only the email; paper mode sends and saves the address
        // and name.
        if (eInvoiceEnable == 1) {//电子发票
            params.put("email", mReceiverAddressEt.getText().toString());
            inputInfo.setEmail(mReceiverAddressEt.getText().toString());
        } else {
            params.put("address", mReceiverAddressEt.getText().toString());
            params.put("name", mReceiverNameEt.getText().toString());
            inputInfo.setAddress(mReceiverAddressEt.getText().toString());
            inputInfo.setName(mReceiverNameEt.getText().toString());
        }


        // The request encodes a company title as "2" and a personal one as "1", while the saved
        // type uses 1 and 0.
        if (invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company) {
            params.put("iType", "2");
        } else {
            params.put("iType", "1");
        }


        params.put("money", mInvoiceNumEt.getText().toString());
        params.put("iName", mInvoiceTitleEt.getText().toString());
        inputInfo.setiName(mInvoiceTitleEt.getText().toString());
        params.put("iDetail", mInvoiceContentEt.getText().toString());
        inputInfo.setiDetail(mInvoiceContentEt.getText().toString());
        params.put("phone", mReceiverPhoneEt.getText().toString());
        inputInfo.setPhone(mReceiverPhoneEt.getText().toString());
        params.put("companyId", companyIdEditText.getText().toString());
        inputInfo.setCompanyId(companyIdEditText.getText().toString());


        // Mode and balance flag go as strings; eInvoiceEnable tells the server which delivery the
        // fields describe.
        params.put("paymentMode", payWay + "");

        params.put("isUsedBalance", isUsedBalance + "");

        params.put("eInvoiceEnable", eInvoiceEnable + "");

        // Changes to inputInfo stay in memory until the success callback writes them to storage.
        inputInfo.seteInvoiceEnable(eInvoiceEnable);

        // The response carries the amount to pay and the trade number that the payment calls need.
        BravoNixNetworkApi.createService(BravoNixService.class).addInvoice(params).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<AffirmPaymentBean>() {
            @Override
            public void onSuccess(AffirmPaymentBean paymentBean) {
                DialogUtils.dismissLoading(activity, logTag);

                final double needPay = paymentBean.getNeedPay();
                final String tradeNum = paymentBean.getTradeNum();

                // Result 1 saves the title type and the input, then reloads config to refresh the
                // quota. Result 2 adds a network error toast. Any other result only shows the
                // message.
                IPayMethodCallBack iPayMethodCallBack = new IPayMethodCallBack() {
                    @Override
                    public void callback(int i, String s) {
                        CommonUtils.showToast(s);
                        if (i == 1) {
                            params.putInt("type", invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company ? 1 : 0);
                            // Saved as 1 for company and 0 for person, matching the check in
                            // onViewCreated.
                            inputInfo.setType(invoiceTypeRadioGroup.getCheckedRadioButtonId() == R.id.rb_company ? 1 : 0);
                            ConfigUtils.getInstance(activity).putParcelable(ConfigEnum.INVOICE_INFO, inputInfo);
                            loadInvoiceConfig();
                        } else if (i == 2) {
                            CommonUtils.showToast("网络错误,请重试");
                        }
                    }
                };

                // Modes 0 and 1 succeed at once without a payment step. Modes 5, 9 and 11 start
                // payByAlipay, payByYeePay or payByWeChat with the trade number, and the last two
                // also pass needPay as text. Any other mode does nothing, so the input is not
                // saved.
                switch (payWay) {
                    case 0:
                        iPayMethodCallBack.callback(1, "申请成功");
                        break;
                    case 1:
                        iPayMethodCallBack.callback(1, "申请成功");
                        break;
                    case 5:
                        PayUtil.payByAlipay(activity, "pay", tradeNum, "", iPayMethodCallBack);
                        break;

                    case 9:
                        PayUtil.payByYeePay(activity, "pay", tradeNum, needPay + "", iPayMethodCallBack);
                        break;

                    case 11:
                        PayUtil.payByWeChat(activity, "pay", null, tradeNum, needPay + "", iPayMethodCallBack);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure the server's message is shown, and the input is not written to
                // storage.
                DialogUtils.dismissLoading(activity, logTag);
                CommonUtils.showToast(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //获取发票配置信息
    final void loadInvoiceConfig() {
        // The config request carries no parameters.
        RequestParams params = new RequestParams();
        BravoNixNetworkApi.createService(BravoNixService.class).getInvoiceConfig(params).compose(RxHelper.composeWithFragment(this)).subscribe(new BaseObserver<InvoiceConfigBean>() {
            @Override
            public void onSuccess(final InvoiceConfigBean info) {

                // These fields feed onClick and validateInput, so a click before this succeeds
                // uses the paper default, the 500 threshold and no quota check.
                postFeeText = String.valueOf(info.getPostFee());
                lowerLimit = info.getLowerLimit();
                eInvoiceEnable = info.getEInvoiceEnable();

                // Kept as text for both the quota label and the comparison in validateInput.
                restInvoice = String.valueOf(info.getRestInvoice());
                mInvoiceQuoaTv.setText("￥" + restInvoice);

                invoiceTypeDetails.clear();
                // Only the first type detail is kept.
                if (info.getInvoiceTypeDetail().size() > 0) {
                    String typeDetail = info.getInvoiceTypeDetail().get(0);
                    invoiceTypeDetails.add(typeDetail);
                }
                // Tips arrive as HTML and are rendered as styled text.
                tvNotifacation.setText(Html.fromHtml(info.getTips()));
                // Electronic mode hides the name row and relabels the address field for email. If
                // the saved input was electronic but the server now issues paper, the name row
                // returns and the field is refilled with the saved address and name instead of the
                // email.
                if (eInvoiceEnable == 1) {
                    rlName.setVisibility(View.GONE);
                    mReceiverAddressTv.setText("电子邮件");
                    mReceiverAddressEt.setHint("填写电子邮件");
                } else if (inputInfo != null && inputInfo.geteInvoiceEnable() == 1) {
                    rlName.setVisibility(View.VISIBLE);
                    mReceiverAddressEt.setText(inputInfo.getAddress());
                    mReceiverNameEt.setText(inputInfo.getName());
                }

                if (invoiceTypeDetails.size() > 0) {
                    mInvoiceContentEt.setText(invoiceTypeDetails.get(0));
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Only the label shows zero; restInvoice and the other fields keep their previous
                // values.
                mInvoiceQuoaTv.setText("￥0");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Dialog that fills the screen width at the bottom with a transparent background and closes
     * from its cancel button.
     */
    class InvoiceApplyDialog extends Dialog {

        public InvoiceApplyDialog(int theme) {
            super(activity, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A transparent background lets the layout's own shape show.
            getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            setContentView(R.layout.invoice_content_dialog);
            Window window = getWindow();
            // Index 0 of getScreenSize is taken as the screen width, so the dialog spans the
            // screen.
            window.getAttributes().width = CommonUtils
                    .getScreenSize(activity)[0];
            window.setGravity(Gravity.BOTTOM);
            findViewById(R.id.cancel).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Cancel only dismisses; nothing else runs.
                            dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
    }
}
