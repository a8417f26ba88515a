/*
 * Binds a question-and-answer row, view type 1, from a ProblemContentBean whose answer folds open
 * and closed. A click flips the bean's expanded flag, writes the bean back into the adapter data
 * and notifies that row with PAYLOAD_EXPAND. That payload routes the redraw to the payload form of
 * convert. The payload form only updates the answer's visibility and the arrow icon, and leaves
 * the title and text as they are.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.view.View;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommonProblemItemProvider  extends BaseItemProvider<BaseAdapterDataBean> {
    /**
     * Passed as the change payload, so the expand toggle redraws only the parts that depend on the
     * expanded flag.
     */
    public static final int PAYLOAD_EXPAND = 100;

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
        ProblemContentBean bean = (ProblemContentBean) item;
        helper.setText(R.id.title,bean.getTitle());
        helper.setText(R.id.content,bean.getSpannableStringBuilder());
        helper.setVisible(R.id.content_line,bean.isVisiableLine());
        // A collapsed row has its answer GONE; the arrow icon is chosen from the same flag, so
        // both always agree after a full bind.
        helper.setGone(R.id.content,!bean.isExpend());
        helper.setImageResource(R.id.click_iv,bean.isExpend()? R.drawable.ic_common_problem_down:R.drawable.icon39);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item, @NotNull List<?> payloads) {
        super.convert(helper, item, payloads);
        ProblemContentBean bean = (ProblemContentBean) item;
        // Repeats only the flag-dependent steps of the full convert; any other view that came to
        // depend on the flag would need updating here too.
        helper.setGone(R.id.content,!bean.isExpend());
        helper.setImageResource(R.id.click_iv,bean.isExpend()? R.drawable.ic_common_problem_down:R.drawable.icon39);

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onClick(helper, view, data, position);
        ProblemContentBean bean = (ProblemContentBean) data;
        // The flag is flipped before the notify so the payload convert reads the new state.
        bean.setExpend(!bean.isExpend());
        getAdapter().getData().set(position, bean);
        // List.set does not notify the adapter; this call is what redraws the row.
        getAdapter().notifyItemChanged(position, PAYLOAD_EXPAND);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_problem_item;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }
}
