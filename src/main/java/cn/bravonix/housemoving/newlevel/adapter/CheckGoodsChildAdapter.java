/*
 * Lists the rows of one goods group, each with a styled name, a price, and plus and minus buttons
 * around a count. The count is kept as the text of the count view: clicks read that text, change
 * it, write it back and then report the new value, with the group and child positions and the
 * row's price, to the listener. The parent adapter shares the row list and moves the group
 * position through setGroupPosition when it reuses this adapter.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.GoodsBean;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.qiniu.android.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CheckGoodsChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsBean.RowsBean> rowList;
    /**
     * This is the group index passed to the listener. The parent changes it on reuse, and the
     * click handlers read the field itself at click time.
     */
    private int groupPosition;
    private CheckGoodsAdapter.OnItemOnClickLister listener;

    public CheckGoodsChildAdapter(Context context, List<GoodsBean.RowsBean> rowList, int groupPosition,
                                  CheckGoodsAdapter.OnItemOnClickLister listener) {
        this.context = context;
        this.groupPosition = groupPosition;
        this.listener = listener;
        this.rowList = rowList;
    }

    @Override
    public int getItemCount() {
        return rowList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof childViewHolder) {
            // The name text starts as the row's lt value, and spans are then laid over it by
            // character range.
            SpannableStringBuilder builder = new SpannableStringBuilder(rowList.get(position).getLt());
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#4a4a4a"));
            // SPAN_INCLUSIVE_EXCLUSIVE does not grow at the span's end, so the subtitle appended
            // below takes neither this colour nor the 14 dp size.
            builder.setSpan(blueSpan, 0, rowList.get(position).getLt().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            builder.setSpan(absoluteSizeSpan, 0, rowList.get(position).getLt().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The subtitle is appended only when StringUtils.isNullOrEmpty returns false for it.
            if (!StringUtils.isNullOrEmpty(rowList.get(position).getSubtitle())) {
                builder.append(rowList.get(position).getSubtitle());
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(10, true);
                // The subtitle's 10 dp span starts where lt ends; for an lt of 4 characters and a
                // subtitle of 7, it covers 4 to 11.
                builder.setSpan(absoluteSizeSpan2, rowList.get(position).getLt().length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ((childViewHolder) holder).goodsNum.setText(rowList.get(position).getNum()+"");
            ((childViewHolder) holder).goodsName.setText(builder);
            // A row with no val hides the price and all quantity controls, so it cannot be changed
            // by tapping.
            if (!StringUtils.isNullOrEmpty(rowList.get(position).getVal())) {
                ((childViewHolder) holder).goodsPrice.setText(rowList.get(position).getVal());
                ((childViewHolder) holder).goodsPrice.setVisibility(View.VISIBLE);
                ((childViewHolder) holder).add.setVisibility(View.VISIBLE);
                ((childViewHolder) holder).remove.setVisibility(View.VISIBLE);
                ((childViewHolder) holder).goodsNum.setVisibility(View.VISIBLE);
            } else {
                ((childViewHolder) holder).goodsPrice.setVisibility(View.INVISIBLE);
                ((childViewHolder) holder).remove.setVisibility(View.INVISIBLE);
                ((childViewHolder) holder).add.setVisibility(View.INVISIBLE);
                ((childViewHolder) holder).goodsNum.setVisibility(View.INVISIBLE);
            }

            // This reads back the count just written above, so a count of 0 or below hides the
            // count and the minus button, even on rows that have a price.
            if (Integer.valueOf(((childViewHolder) holder).goodsNum.getText().toString()) <= 0) {
                ((childViewHolder) holder).goodsNum.setVisibility(View.INVISIBLE);
                ((childViewHolder) holder).remove.setVisibility(View.INVISIBLE);
            }

            ((childViewHolder) holder).add.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ((childViewHolder) holder).remove.setVisibility(View.VISIBLE);
                    ((childViewHolder) holder).goodsNum.setVisibility(View.VISIBLE);
                    // The count is parsed from the view's text, so that text must stay a plain
                    // integer.
                    int currentNum = Integer.valueOf(((childViewHolder) holder).goodsNum.getText().toString());
                    // The cap applies only at exactly 99: a count of 98 becomes 99 and is
                    // reported, and the next tap shows a toast and changes nothing.
                    if (currentNum == 99) {
                        //提示
                        ToastHelper.showToast(context, "选择已达到上限");
                    } else {
                        ((childViewHolder) holder).goodsNum.setText(String.valueOf(++currentNum));
                        if (listener != null) {
                            // The price is parsed from the row's price string with Double.valueOf,
                            // which throws if that string is not a number.
                            listener.onNumChanged(groupPosition, currentNum, position,
                                    Double.valueOf(rowList.get(position).getPrice()), true);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ((childViewHolder) holder).remove.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Minus does the reverse of plus: a count of 1 goes to 0, both views are
                    // hidden, and 0 is reported with isAdd false.
                    int currentNum = Integer.valueOf(((childViewHolder) holder).goodsNum.getText().toString());
                    currentNum--;
                    ((childViewHolder) holder).goodsNum.setText(String.valueOf(currentNum));
                    if (currentNum == 0) {
                        ((childViewHolder) holder).goodsNum.setVisibility(View.INVISIBLE);
                        ((childViewHolder) holder).remove.setVisibility(View.INVISIBLE);
                    }
                    if (listener != null) {
                        listener.onNumChanged(groupPosition, currentNum, position,
                                Double.valueOf(rowList.get(position).getPrice()), false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_goods_item, parent, false);
        return new childViewHolder(view);
    }

    class childViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.remove)
        ImageView remove;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.add)
        ImageView add;

        childViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The parent calls this before notifyDataSetChanged when it rebinds a reused group row, so
     * later clicks report the new group.
     */
    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }
}
