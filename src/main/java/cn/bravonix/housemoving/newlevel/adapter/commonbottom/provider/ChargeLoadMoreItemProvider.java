/*
 * Handles the load-more row of the charge list, view type 9. Binding sets no views. A tap casts
 * the row's bean to LoadMoreBean and hands the bean's position field, together with the row's
 * adapter position, to the LoadMoreListener installed through setLoadMoreListener.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.view.View;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.LoadMoreBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ChargeLoadMoreItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    /**
     * Set by the adapter's constructor; it stays null until setLoadMoreListener is called.
     */
    private LoadMoreListener loadMoreListener;

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
        LoadMoreBean loadMoreBean = (LoadMoreBean) item;

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onClick(helper, view, data, position);
        LoadMoreBean loadMoreBean = (LoadMoreBean) data;
        // With no listener set, a tap does nothing beyond the base click handling.
        if (null!=loadMoreListener){
            loadMoreListener.onLoadMore(loadMoreBean.position,position);
        }
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * pageIn receives the LoadMoreBean's own position field; position receives the tapped row's
     * index in the adapter.
     */
    public interface LoadMoreListener{
        void onLoadMore(int pageIn,int position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charges_item_loadmore;
    }

    @Override
    public int getItemViewType() {
        return 9;
    }
}
