/*
 * Lists feedback entries with their type, status, content and creation time, and tints the status
 * label by status text.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.FeedbackBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeedbacksAdapter extends BaseQuickAdapter<FeedbackBean.ListBean, BaseViewHolder> {

    public FeedbacksAdapter(@Nullable List<FeedbackBean.ListBean> data) {
        super(R.layout.adapter_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean.ListBean item) {
        helper.setText(R.id.tv_type, item.getType());
        helper.setText(R.id.tv_status, item.getState());
        // Only the two listed status strings change the label background. Any other status leaves
        // the background as it was, including one set while the view showed an earlier row.
        switch (item.getState()) {
            case "已接受":
                helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_round_bg5);
                break;
            case "已处理":
                helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_round_bg6);
                break;
        }
        // Content and time are bound after the switch, so they are filled whatever the status.
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreate_time());

    }
}
