/*
 * Fills one invoice row from an InvoiceInfo. The first build creates the three text lines in code,
 * and every build, including on a recycled row, only resets their text and visibility. Status text
 * comes from the server when it is given, and otherwise from the numeric status. The express line
 * joins the express info and the waybill number, and is hidden when both are empty.
 */
package cn.bravonix.housemoving.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.mode.InvoiceInfo;

/**
 * Root of invoice_record_item_view, one row of the invoice records: title and amount, the time
 * and status, and the express information (waybill number) once the invoice is posted. The text
 * lines are built in code on the first build.
 */
public class InvoiceRecordItemView extends LinearLayout {
    /**
     * The text views are created by ensureViews on the first build; until then they are null.
     */
    private TextView titleView;
    private TextView moneyView;
    private TextView timeView;
    private TextView statusView;
    private TextView expressView;

    public InvoiceRecordItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public InvoiceRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets every line on each call, so a reused row keeps nothing from the invoice it showed
     * before.
     */
    public void build(InvoiceInfo info) {
        // Creates the views only once, so repeated builds never add a second set of lines.
        ensureViews();
        titleView.setText(info.getInvoiceName());
        // The unit is added only to a non-empty amount. For example, "12.5" shows "12.5元", and an
        // empty amount shows nothing rather than a bare unit.
        moneyView.setText(TextUtils.isEmpty(info.getInvoiceMoney()) ? "" : info.getInvoiceMoney() + "元");
        timeView.setText(info.getTime());
        // The server's status text wins. When it is empty, the number is mapped: for example,
        // iStatus 2 gives "已邮寄", and an unknown number gives an empty status.
        statusView.setText(TextUtils.isEmpty(info.getStatus()) ? statusText(info.getiStatus()) : info.getStatus());

        StringBuilder express = new StringBuilder();
        if (!TextUtils.isEmpty(info.getExpressInfo())) {
            express.append(info.getExpressInfo());
        }
        // The waybill number follows the express info with a space only when both are present. For
        // example, info "A" and number "123" give "A 运单号:123"; the number alone gives "运单号:123".
        if (!TextUtils.isEmpty(info.getiNumber())) {
            if (express.length() > 0) {
                express.append(' ');
            }
            express.append("运单号:").append(info.getiNumber());
        }
        expressView.setText(express);
        // With neither express info nor a number, the line takes no space.
        expressView.setVisibility(express.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * iStatus: 0 awaiting review, 1 approved, 2 posted, 3 rejected.
     */
    private static String statusText(int iStatus) {
        // Any value outside 0..3 maps to an empty string.
        switch (iStatus) {
            case 0:
                return "待审核";
            case 1:
                return "审核通过";
            case 2:
                return "已邮寄";
            case 3:
                return "审核驳回";
            default:
                return "";
        }
    }

    /**
     * The first build sets 12 dp padding on every side and adds the rows in order: title and
     * amount, time and status, then express. A non-null titleView marks the work as done.
     */
    private void ensureViews() {
        if (titleView != null) {
            return;
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        LinearLayout firstRow = new LinearLayout(getContext());
        firstRow.setOrientation(HORIZONTAL);
        titleView = text(15, "#333333");
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 with width 0 lets the title take the width the amount leaves, ending in an
        // ellipsis when it is too long.
        firstRow.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moneyView = text(15, "#FF6600");
        firstRow.addView(moneyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(firstRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout secondRow = new LinearLayout(getContext());
        secondRow.setOrientation(HORIZONTAL);
        timeView = text(12, "#999999");
        // The time takes the remaining width, which pushes the status to the end of the row.
        secondRow.addView(timeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        statusView = text(12, "#666666");
        secondRow.addView(statusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(secondRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        expressView = text(12, "#999999");
        addView(expressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates a text view with the size in sp and the colour as a hex string, which
     * Color.parseColor reads.
     */
    private TextView text(int sp, String color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }
}
