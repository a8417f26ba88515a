/*
 * Lists the goods the user has picked, each with plus and minus controls over a count kept in the
 * row's text view. convert fills the name, attribute, count and price from the item, while
 * onBindViewHolder attaches the click listeners after the base binding. Count changes go to
 * OnNoDataListener.onNumChanged with the new number; the adapter itself does not write the count
 * back to the item. A row whose count drops to 0 is removed, and emptying the list triggers
 * onNoData.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.SelectGoods;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<SelectGoods, BaseViewHolder> {
    /**
     * Upper bound for one row's count; only a count of exactly this value blocks the plus tap and
     * shows a toast.
     */
    private static final int MAX_COUNT = 99;
    public OnNoDataListener onNoDataListener;

    public SelectGoodsAdapter(@Nullable List<SelectGoods> data) {
        super(R.layout.select_goods_item, data);
    }

    /**
     * These listeners read the row's position from the holder when tapped, as removing a row
     * moves the rows after it, and read the current count from the goods_num text. That text must
     * hold a plain integer, or Integer.valueOf throws NumberFormatException.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final ImageView removeView = holder.getView(R.id.remove);
        final ImageView addView = holder.getView(R.id.add);
        final TextView goodsNumView = holder.getView(R.id.goods_num);

        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int goodsNum = Integer.valueOf(goodsNumView.getText().toString());

                // At 99 nothing changes; at 98 the text becomes 99 and the listener receives 99.
                if (goodsNum == MAX_COUNT) {
                    ToastHelper.showToast(getContext(), "选择已达到上限");
                } else {
                    goodsNumView.setText(String.valueOf(++goodsNum));
                    SelectGoodsAdapter adapter = SelectGoodsAdapter.this;
                    if (adapter.onNoDataListener != null) {
                        adapter.onNoDataListener.onNumChanged(getItem(holder.getAdapterPosition()), goodsNum);
                    }
                }
            }
        });
        removeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener hears the new count before removeAt runs. When the count reaches 0,
                // getItem therefore still returns the row being removed, not the row that moves
                // into its place. A count of 1 goes to 0 and drops the row, while 3 becomes 2 in
                // the text.
                int goodsNum = Integer.valueOf(goodsNumView.getText().toString()) - 1;
                SelectGoodsAdapter adapter = SelectGoodsAdapter.this;
                if (adapter.onNoDataListener != null) {
                    adapter.onNoDataListener.onNumChanged(getItem(holder.getAdapterPosition()), goodsNum);
                }
                if (goodsNum == 0) {
                    removeAt(holder.getAdapterPosition());
                } else {
                    goodsNumView.setText(String.valueOf(goodsNum));
                }
                // onNoData fires when getData() reports zero entries after this tap.
                if (getData().size() == 0) {
                    if (adapter.onNoDataListener != null) {
                        adapter.onNoDataListener.onNoData();
                    }
                }
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder holder, SelectGoods item) {
        // Builds "name(attr)". The name span covers [0, name length) at 14dp in a fixed colour,
        // and the bracketed attribute runs from there to the end at 12dp. With a two-character
        // name and attribute "A", the spans are [0,2) and [2,5).
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getGoodName()
        );
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, item.getGoodName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), 0, item.getGoodName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("(" + item.getGoodAttr() + ")");
        builder.setSpan(new AbsoluteSizeSpan(12, true), item.getGoodName().length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.goods_name, builder);
        holder.setText(R.id.goods_num, "" + item.getGoodNum());
        holder.setText(R.id.goods_price, item.getGoodPriceValue());
    }

    public void setOnNoDataListener(OnNoDataListener onNoDataListener) {
        this.onNoDataListener = onNoDataListener;
    }

    public interface OnNoDataListener{
        void onNoData();
        void onNumChanged(SelectGoods goods, int newNum);
    }
}
