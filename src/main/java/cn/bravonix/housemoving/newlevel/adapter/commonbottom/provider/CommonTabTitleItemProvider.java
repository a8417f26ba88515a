/*
 * Binds a section title row, view type 10, from an ItemTabTitle. The row shows the title and, when
 * the comment count is non-zero, that count in parentheses. Tapping the row opens WebViewActivity
 * with the title's more-URL, the title text and two fixed numeric arguments.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.view.View;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public  class CommonTabTitleItemProvider extends BaseItemProvider<BaseAdapterDataBean> {

    @Override
    public void convert(@NotNull BaseViewHolder holder, BaseAdapterDataBean data) {
        ItemTabTitle itemTabTitle =(ItemTabTitle)data;
        holder.setText(R.id.item_tab_title,itemTabTitle.getTitle());
        // A count of 0 removes the count view; any other value, such as 35, renders as "(35)".
        holder.setGone(R.id.item_num_comment,itemTabTitle.getNumComment()==0);
        holder.setText(R.id.item_num_comment,"("+itemTabTitle.getNumComment()+")");
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onClick(helper, view, data, position);
        ItemTabTitle itemTabTitle =(ItemTabTitle)data;
            // Every tap on a title row opens the page, whatever its count and even if getMoreUrl
            // returns null.
            WebViewActivity.startWebViewWithOrderType(context,itemTabTitle.getMoreUrl(),itemTabTitle.getTitle(),5,0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_item_tab_title;
    }

    @Override
    public int getItemViewType() {
        return 10;
    }


}
