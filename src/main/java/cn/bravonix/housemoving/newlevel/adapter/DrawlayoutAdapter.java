/*
 * Binds each menu entry's icon and left label into drawlayout_recycle_item, and shows the
 * secondary label only when the entry has right-hand text.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.PersonCenterMenuItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

public class DrawlayoutAdapter extends BaseQuickAdapter<PersonCenterMenuItemBean, BaseViewHolder> {
    public DrawlayoutAdapter(List<PersonCenterMenuItemBean> data) {
        super(R.layout.drawlayout_recycle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonCenterMenuItemBean item) {
        helper.setImageResource(R.id.item_left_icon, item.getIvSource());
        helper.setText(R.id.item_left_tv, item.getTextLeft());

        // Visibility is set on both paths because recycled holders may still show the previous
        // entry's sub-label.
        if (!StringUtils.isNullOrEmpty(item.getTextRight())) {
            helper.setVisible(R.id.item_left_tv_sub, true);
            helper.setText(R.id.item_left_tv_sub, item.getTextRight());
        } else {
            helper.setVisible(R.id.item_left_tv_sub, false);
        }
    }
}
