/*
 * Builds a mixed list of section titles, customer comments, FAQ entries and a footer, and picks
 * the layout from each entity's item type. convert routes comment rows to bindCommentItem and FAQ
 * rows to bindProblemItem. Comment rows show up to four photos, and the four photo views are
 * registered for child clicks. FAQ rows start collapsed and toggle their answer on tap.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.view.View;
import android.widget.ImageView;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.HighMoveMultiEntity;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HighMoveAdapter extends BaseMultiItemQuickAdapter<HighMoveMultiEntity, BaseViewHolder> {


    public HighMoveAdapter(List<HighMoveMultiEntity> data) {
        super(data);


        // Type 3 is a tab title, 1 a comment, 2 a FAQ entry and 4 the footer. The footer has a
        // layout but no binding in convert.
        addItemType(3, R.layout.common_item_tab_title);
        addItemType(1, R.layout.comment_item);
        addItemType(2, R.layout.common_problem_item);
        addItemType(4, R.layout.comment_item_footer);


        // Child click events fire for these four thumbnails, so photo handling must be attached
        // through the adapter's child click listener.
        addChildClickViewIds(R.id.im_comment_v1, R.id.im_comment_V2, R.id.im_comment_V3, R.id.im_comment_V4);

    }

    @Override
    protected void convert(BaseViewHolder helper, HighMoveMultiEntity item) {
        // The view type comes from the holder rather than the item, which is the same value
        // because the layout was chosen from it.
        int type = helper.getItemViewType();
        switch (type) {
            case 3:
                helper.setText(R.id.item_tab_title, item.getItemTabTitle().getTitle());
                break;
            case 1:
                bindCommentItem(helper, item);
                break;
            case 2:
                bindProblemItem(helper, item);
                break;

        }


    }

    /**
     * 绑定评论item
     */
    public void bindCommentItem(BaseViewHolder helperView, HighMoveMultiEntity item) {

        // The order of this list fixes which image index fills which thumbnail: index 0 goes to
        // im_comment_v1, and so on.
        List<View> imViewList = new ArrayList<>();
        imViewList.add(helperView.getView(R.id.im_comment_v1));
        imViewList.add(helperView.getView(R.id.im_comment_V2));
        imViewList.add(helperView.getView(R.id.im_comment_V3));
        imViewList.add(helperView.getView(R.id.im_comment_V4));
        CommentsPagesBean.ListBean bean = item.getComment();

        helperView.setText(R.id.tv_username, bean.getCity() + "用户:" + bean
                .getUser_phone());
        helperView.setText(R.id.tv_cartype, bean.getOrderCarTypeName());
        helperView.setText(R.id.tv_comment_time, bean.getTime());
        helperView.setText(R.id.tv_comment_content, bean.getContent());
        helperView.setText(R.id.driver_name, bean.getDriverName());

        helperView.setText(R.id.driver_service_num, "已服务" + bean.getTotalCnt() + "单");
        MyRatingBar myRatingBar = (MyRatingBar) helperView.getView(R.id.rating_bar);
        // The stat string is parsed as an integer, so a non-numeric value throws
        // NumberFormatException during binding.
        myRatingBar.setCurrentIndex(Integer.parseInt(bean.getStat()));

        //司机头像
        ImageLoad.loadNetImage(getContext(), (ImageView) helperView
                        .getView(R.id.driver_iv),
                bean.getHeadimg());


        // Visibility is set on both branches so a recycled row does not keep the previous
        // comment's divider state.
        if (bean.isIslineVisiable()) {

            helperView.setVisible(R.id.driver_line, true);
        } else {
            helperView.setVisible(R.id.driver_line, false);
        }

        // Assumes multi_info and its image list are present for every comment row.
        int size = bean.getMulti_info().getImage().size();

        if (size > 0) {
            // setGone with false shows the image strip; with true it removes it from layout.
            helperView.setGone(R.id.linear_comment_imgs, false);
            for (int i = 0; i < imViewList.size(); i++) {
                // Only the first four images fit. With 2 images, thumbnails 1 and 2 load and 3 and
                // 4 become INVISIBLE, keeping their space so the visible ones keep their size.
                if (i < size) {
                    ((SquareImageView) imViewList.get(i)).setVisibility(View.VISIBLE);
                    ImageLoad.loadNetImage(getContext(), (ImageView) imViewList.get
                            (i), (String) bean.getMulti_info().getImage().get(i));

                } else {
                    ((SquareImageView) imViewList.get(i)).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            helperView.setGone(R.id.linear_comment_imgs, true);
        }

    }

    /**
     * 绑定problem的item
     */
    public void bindProblemItem(final BaseViewHolder helperView, HighMoveMultiEntity item) {

        ProblemContentBean bean = item.getProblemContentBean();
        helperView.setText(R.id.title, bean.getTitle());
        helperView.setText(R.id.content, bean
                .getSpannableStringBuilder());
        helperView.setImageResource(R.id.click_iv, R.drawable.icon39);
        // Every bind resets the row to collapsed with the icon39 arrow, so a recycled row never
        // reopens with an earlier row's expanded state.
        helperView.setGone(R.id.content, true);

        if (bean.isVisiableLine()) {
            helperView.setVisible(R.id.content_line, true);
        } else {
            helperView.setVisible(R.id.content_line, false);
        }


        // The listener is replaced on each bind and captures this holder, so it always toggles the
        // row currently shown.
        helperView.getView(R.id.problem_item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The current visibility of the content view is the only expand state; GONE means
                // collapsed, so this branch expands it and switches the arrow.
                if (helperView.getView(R.id.content).getVisibility() == View.GONE) {
                    helperView.setImageResource(R.id.click_iv, R.drawable.ic_common_problem_down);
                    helperView.setGone(R.id.content, false);
                } else {
                    helperView.setImageResource(R.id.click_iv, R.drawable.icon39);
                    helperView.setGone(R.id.content, true);
                }
                // The analytics SDK records the click after the toggle has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
