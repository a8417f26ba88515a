/*
 * Fills a problem-section title row: items of view type 4 are inflated from the problem title
 * layout and show only the bean's title text.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemTitleBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class ProbolemTitleItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BaseAdapterDataBean baseAdapterDataBean) {
        ProblemTitleBean problemTitleBean = (ProblemTitleBean) baseAdapterDataBean;
        baseViewHolder.setText(R.id.problem_item_title, problemTitleBean.getTitle());
    }

    @Override
    public int getItemViewType() {
        // Must differ from the other providers' types, such as 5 for the service row, because the
        // adapter picks a provider by this number and convert then casts without checking.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.problem_item_title;
    }
}
