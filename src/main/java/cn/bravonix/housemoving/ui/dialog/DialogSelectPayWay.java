/*
 * Popup that offers payment options for one order. The balance, weixin, zhifubao and yibao views
 * each start a payment through PayUtil.affirmPayment with their own fixed arguments, passing on
 * the order id and the caller's IPayMethodCallBack. Construction sets the content view, and
 * onViewCreated must bind the view fields through ButterKnife before the constructor attaches this
 * class as the click listener. Every click, cancel included, ends by dismissing the popup.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.PayUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支付方式选择框
 */
public class DialogSelectPayWay extends BasePopupWindow implements View.OnClickListener{


    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.zhifubao)
    TextView zhifubao;

    @BindView(R.id.yibao)
    TextView yibao;
    /**
     * Must be an Activity, since each payment branch casts it to Activity and a plain Context
     * would throw ClassCastException there.
     */
    private Context context;
    private String orderId;
    private IPayMethodCallBack payCallback;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * 构造函数
     * @param context
     */
    public DialogSelectPayWay(Context context, String orderId, IPayMethodCallBack payCallback) {
        super(context);
        setContentView(onCreateContentView());
        this.context = context;
        this.orderId = orderId;
        this.payCallback = payCallback;
        // The view fields must already be bound when setContentView(..) returns, or these calls throw
        // NullPointerException.
        zhifubao.setOnClickListener(this);
        yibao.setOnClickListener(this);
        weixin.setOnClickListener(this);
        balance.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * Inflates the popup layout by id; that layout must contain all five bound ids.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_payway_pay_dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zhifubao:
                PayUtil.affirmPayment((Activity) context, orderId, "-2", 5, 0,0,1,0
                        , null,null, payCallback);
                break;

            case R.id.yibao:
                PayUtil.affirmPayment((Activity) context, orderId, "-2", 9, 0,0,1,2
                        , null,null, payCallback);

                break;

            case R.id.weixin:
                // When CommonUtils.isWeChatAvailable(context) is false, no payment starts.
                if (CommonUtils.isWeChatAvailable(context))
                    PayUtil.affirmPayment((Activity) context, orderId, "-2", 11, 0,0,1,1
                            , null,null, payCallback);
                else CommonUtils.showToast("请先安装微信客户端");
                break;

            case R.id.balance:
                // Balance payment does not start here: a separate confirmation dialog is shown,
                // and the payment begins only from its onConfirm callback, which can run after
                // this popup is gone.
                DialogBalancePayConfirm dialogBalancePayConfirm = new DialogBalancePayConfirm(context);
                dialogBalancePayConfirm.setPayCallback(new DialogBalancePayConfirm.BalancePay() {
                    @Override
                    public void onConfirm() {
                        PayUtil.affirmPayment((Activity) context, orderId, "-2", 1,
                                1,0,1,2,null,null, payCallback);
                    }
                });
                dialogBalancePayConfirm.show();
                break;

            default:
                break;
        }
        // Reached for every view, so the popup closes even when no payment started, as with cancel
        // or the missing-client toast.
        dismiss();

    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // Fills the @BindView fields from the inflated content view; the setOnClickListener calls
        // in the constructor depend on this having run first.
        ButterKnife.bind(this,contentView);


    }
}
