/*
 * Shows a vertical list of goods groups, each row with an icon, a title and a nested RecyclerView
 * of that group's rows. Binding copies a group's rows into the holder's own list. It then either
 * builds a CheckGoodsChildAdapter over that list or, on a reused holder, updates the child
 * adapter's group position and refreshes it. Quantity changes from the child rows reach the caller
 * through OnItemOnClickLister. A nested list gets an adapter only once that listener has been set
 * with setOnItemOnClickListener.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.GoodsBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is held by reference, and its size is the item count, so the caller's
     * later edits show up after a notify call.
     */
    private List<GoodsBean> goodsList;
    private final static int VIEW_TYPE_ITEM = 1;
    private RecyclerView.Adapter adapter;
    private OnItemOnClickLister onItemOnClickListener;

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, and onCreateViewHolder inflates a row only for this
        // value.
        return VIEW_TYPE_ITEM;
    }

    public CheckGoodsAdapter(Context context, List<GoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The icon is loaded at a fixed width of 35 dp, converted to pixels for the current
            // screen.
            ImageLoad.loadNetImageByfixedWidth(context, ((ViewHolder) holder).goodsIv, goodsList.get(position).getIconurl(), AndroidUtils.dpToPx(context, 35.0F));
            ((ViewHolder) holder).goodTitle.setText(goodsList.get(position).getName());
            ((ViewHolder) holder).rows.clear();
            ((ViewHolder) holder).rows.addAll(goodsList.get(position).getRows());
            // The child adapter reads holder.rows itself, so clearing and refilling that list
            // above is what gives it the new group's data. On reuse only its group position needs
            // updating before the refresh.
            if (((ViewHolder) holder).childAdapter == null) {
                // With no listener set yet, the holder gets no child adapter and its nested list
                // shows nothing; the next bind of this holder checks again.
                if (onItemOnClickListener != null) {
                    ((ViewHolder) holder).childAdapter = new
                            CheckGoodsChildAdapter(context, ((ViewHolder) holder).rows, position, onItemOnClickListener);
                    ((ViewHolder) holder).rvChild.setLayoutManager(((ViewHolder) holder).layoutManager);
                    ((ViewHolder) holder).rvChild.setAdapter(((ViewHolder) holder).childAdapter);
                }
            } else {
                ((ViewHolder) holder).childAdapter.setGroupPosition(position);
                ((ViewHolder) holder).childAdapter.notifyDataSetChanged();
            }
            // Only the last group hides its divider; with 3 groups, only position 2 takes this
            // branch.
            if (position == goodsList.size() - 1) {
                ((ViewHolder) holder).goodsItemLine.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = inflater.inflate(R.layout.select_goods_activity_item, parent, false);
            return new ViewHolder(view);
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_iv)
        ImageView goodsIv;
        @BindView(R.id.good_title)
        TextView goodTitle;
        @BindView(R.id.rv_child)
        RecyclerView rvChild;
        @BindView(R.id.goods_item_line)
        View goodsItemLine;
        @BindView(R.id.root_item)
        LinearLayout rootItem;
        private CheckGoodsChildAdapter childAdapter;
        /**
         * Each holder has its own list object, filled on every bind, and that same object is
         * handed to the child adapter.
         */
        private List<GoodsBean.RowsBean> rows = new ArrayList<>();
        /**
         * Each holder creates its own layout manager, because a LayoutManager can be attached to
         * one RecyclerView only.
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setOnItemOnClickListener(OnItemOnClickLister onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickLister {

        /**
         * Reports the new count of the child at childPosition in group groupPosition, along with
         * that row's price, and isAdd is true for an increase and false for a decrease.
         */
        void onNumChanged(int groupPosition, int currentNum, int childPosition, Double price, boolean isAdd);

    }
}
