/*
 * Fills driver_comment_item rows with each comment's time, star rating and text.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import androidx.annotation.Nullable;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.DriverCommitItemBean;
import cn.bravonix.housemoving.ui.view.MyRatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DriverCommentsAdapter extends BaseQuickAdapter<DriverCommitItemBean, BaseViewHolder> {
    public DriverCommentsAdapter(@Nullable List<DriverCommitItemBean> data) {
        super(R.layout.driver_comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverCommitItemBean item) {
        helper.setText(R.id.tv_time, item.getTime());
        MyRatingBar myRatingBar = (MyRatingBar) helper.getView(R.id.rating_bar);
        // The bean's stat value becomes the rating bar's current index, so it must be in the range
        // MyRatingBar accepts.
        myRatingBar.setCurrentIndex(item.getStat());
        helper.setText(R.id.tv_comment, item.getContent());
    }
}
