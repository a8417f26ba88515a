/*
 * Dialog that lists the price items of an order's cost detail. Each item gets one inflated row
 * with its title, description and value, and dividers separate the rows. onInitView wires the
 * close icon and adds the rows; onCreate widens the window to 90% of the screen.
 */
package cn.bravonix.housemoving.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.OrderCoastDetail;
import cn.bravonix.housemoving.ui.base.FastDialog;

public class ExtraExplainDetailDialog extends FastDialog{

    private OrderCoastDetail detail;

    public ExtraExplainDetailDialog(Context context,OrderCoastDetail detail) {
        super(context, R.layout.layout_extra_detail_explain_dialog, R.style.fast_transparent_dialog_theme,true);
        this.detail = detail;
    }

    /**
     * 构造一个item
     * @param priceItem
     */
    private void addPriceItemView(LinearLayout priceLayout,OrderCoastDetail.PriceItem priceItem,boolean hasDivider){
        LinearLayout item = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_extra_detail_explan_dialog,null);

        TextView type = (TextView) item.findViewById(R.id.name);
        TextView content = (TextView) item.findViewById(R.id.detail);
        TextView price = (TextView) item.findViewById(R.id.value);
        View divider = item.findViewById(R.id.driver);

        type.setText(priceItem.title);
        content.setText(priceItem.desc);
        // Builds the value as number followed by unit, e.g. number 2 and unit 次 give 2次. When both
        // are null, or the joined text is empty, the item's own text is shown instead.
        String text = (priceItem.number == null && priceItem.unit == null) ? null : priceItem.number + priceItem.unit;
        if (text == null || "".equals(text)){
            text = priceItem.text;
        }

        price.setText(text);

        priceLayout.addView(item);

        // The caller passes true for every item except the last, so with three items only the
        // first two show a divider.
        if (hasDivider){
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onInitView() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        // A null detail or a null price list leaves the layout empty.
        if (detail != null && detail.price != null){
            for (int i = 0; i < detail.price.size(); i++) {
                OrderCoastDetail.PriceItem priceItem = detail.price.get(i);
                addPriceItemView(layout,priceItem,(i != detail.price.size() - 1));
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a display 720 pixels wide gives a 648-pixel dialog; the cast drops any
        // fraction.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
    }
}
