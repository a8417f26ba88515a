/*
 * Shows the footer row under the comments, view type 6, which binds no data. Tapping anywhere on
 * the row records a tracking event and then asks AndroidUtils to call a fixed number, using the
 * provider's context.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.view.View;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.utils.AndroidUtils;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class CommentFooterItemProvider  extends BaseItemProvider<BaseAdapterDataBean> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onClick(helper, view, data, position);
        // The tracking call runs first, so the event is recorded whatever the phone step then
        // does.
        CommonUtils.trackEvent("Ordinarymove_middle_call");
        AndroidUtils.callPhone(context,"4001234567");
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_item_footer;
    }

    @Override
    public int getItemViewType() {
        return 6;
    }
}
