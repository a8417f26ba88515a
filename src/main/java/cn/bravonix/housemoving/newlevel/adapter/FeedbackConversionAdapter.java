/*
 * Shows a feedback conversation as a multi-type list, where each message's item type picks one of
 * two layouts and both get the same time and message binding.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.FeedbackConversionInfoBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FeedbackConversionAdapter extends BaseMultiItemQuickAdapter<FeedbackConversionInfoBean.DetailsBean, BaseViewHolder> {

    public FeedbackConversionAdapter(List<FeedbackConversionInfoBean.DetailsBean> datas) {
        super(datas);
        // Type 0 and type 1 rows use different layouts, but convert writes the same tv_time and
        // tv_content ids, so both layouts must define them.
        addItemType(0, R.layout.adapter_feedback_conversion1);
        addItemType(1, R.layout.adapter_feedback_conversion2);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackConversionInfoBean.DetailsBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, item.getMessage());
    }
}
