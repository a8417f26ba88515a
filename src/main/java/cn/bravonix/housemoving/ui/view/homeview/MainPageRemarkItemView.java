/*
 * Builds the home-page row of three extra-service options (carry, receipt, return money) by
 * inflating remarkview_layout and finding three RemarkItem children. Each option reports its own
 * tracking event on click. The carry option, when it is not currently selected, also clears
 * message and fills the clicked info's description with orderItemCarryDetail before passing it
 * back. initData collects the three items, in layout order, into the array that getRemarkItems
 * returns. Every constructor calls initviews before initData, because the array is built from the
 * fields that initviews sets.
 */
package cn.bravonix.housemoving.ui.view.homeview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.RemarkItemInfo;
import cn.bravonix.housemoving.mode.RemarkMessage;
import cn.bravonix.housemoving.ui.view.itemview.RemarkItem;
import cn.bravonix.housemoving.utils.CommonUtils;

/**
 * 主界面备注
 */
public class MainPageRemarkItemView extends LinearLayout {
    private Context mContext;
    /**
     * Filled by initviews; they are the only elements placed into remarkItems.
     */
    private RemarkItem orderItemCarry, orderItemReceipt, orderItemReturnMoney;
    public int mOrderItemReceiptIndex;
    private String orderItemCarryDetail;
    /**
     * Public, so callers can read or set it; a carry click on an unselected item resets it to
     * null.
     */
    public RemarkMessage message = null;
    private RemarkItem[] remarkItems;

    public MainPageRemarkItemView(Context context) {
        super(context);
        this.mContext = context;
        initviews();
        initData();
    }

    private void initviews() {
        LayoutInflater.from(mContext).inflate(R.layout.remarkview_layout, this);
        orderItemCarry = (RemarkItem) findViewById(R.id.order_item_carry);
        orderItemReceipt = (RemarkItem) findViewById(R.id.order_item_receipt);
        orderItemReturnMoney = (RemarkItem) findViewById(R.id.order_item_return_money);
        orderItemCarry.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {

            @Override
            public void onClick(RemarkItemInfo info) {
                CommonUtils.trackEvent("extra_carry");
                // Acts only when the carry item is not yet selected, so a click on an already
                // selected item just records the event.
                if (!orderItemCarry.getSelect()) {
                    message = null;
                    // Attaches the stored carry detail text to the clicked info, then hands that
                    // info back so the item shows it.
                    info.setRemarkDescrip(orderItemCarryDetail);
                    orderItemCarry.setmRemarkItemInfo(info);
                }
            }
        });
        orderItemReceipt.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
            @Override
            public void onClick(RemarkItemInfo info) {
                CommonUtils.trackEvent("extra_receipt");
            }
        });
        orderItemReturnMoney.setOnRemarkClickListener(new RemarkItem.OnRemarkClickListener() {
            @Override
            public void onClick(RemarkItemInfo info) {
                CommonUtils.trackEvent("extra_loan");
            }
        });
    }

    public void onActivityResultStatic(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns the shared array, not a copy, so changes made by a caller are seen by the view.
     */
    public RemarkItem[] getRemarkItems() {
        return remarkItems;
    }

    /**
     * Order is carry, receipt, return money; callers that use indices into getRemarkItems depend
     * on it.
     */
    public void initData() {
        remarkItems = new RemarkItem[]{
                orderItemCarry, orderItemReceipt,
                orderItemReturnMoney};
    }

    public MainPageRemarkItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initviews();
        initData();
    }

    public MainPageRemarkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initviews();
        initData();
    }

}
