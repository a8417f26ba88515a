/*
 * Binds one customer comment row, view type 2, from a CommentsPagesBean.ListBean. The row shows
 * the user's city and phone, car type, time, text, driver name and order count, a star rating, the
 * driver avatar and up to four photo thumbnails. The constructor registers the four thumbnails as
 * child click targets. A tap on one opens a PhotoViewDialogFragment on the FragmentManager passed
 * in by the adapter.
 */
package cn.bravonix.housemoving.newlevel.adapter.commonbottom.provider;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.dialog.PhotoViewDialogFragment;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public  class CommentItemProvider extends BaseItemProvider<BaseAdapterDataBean> {
    /**
     * Used only to show the photo dialog from onChildClick.
     */
    private FragmentManager fragmentManager;

    public CommentItemProvider(FragmentManager fragmentManager) {
        // Registering these ids makes taps on the four thumbnails reach onChildClick instead of
        // the row's onClick.
        addChildClickViewIds(R.id.im_comment_v1,R.id.im_comment_V2,R.id.im_comment_V3,R.id.im_comment_V4);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseAdapterDataBean item) {
        // A type-2 row must be a CommentsPagesBean.ListBean, or this cast throws a
        // ClassCastException.
        CommentsPagesBean.ListBean bean = (CommentsPagesBean.ListBean) item;
        // The user line is the city, then "用户:", then the phone string, with no separators added.
        helper.setText(R.id.tv_username, bean.getCity() + "用户:" + bean.getUser_phone());
        helper.setText(R.id.tv_cartype,bean.getOrderCarTypeName());
        helper.setText(R.id.tv_comment_time,bean.getTime());
        helper.setText(R.id.tv_comment_content,bean.getContent());
        helper.setText(R.id.driver_name,bean.getDriverName());
        // A total count of 12, for example, renders as "已服务12单".
        helper.setText(R.id.driver_service_num,"已服务"+bean.getTotalCnt()+"单");
        MyRatingBar rb_rating_bar = helper.getView(R.id.rating_bar);
        // The stat string must parse as an int; a null or non-numeric value makes parseInt throw a
        // NumberFormatException and the bind fails.
        rb_rating_bar.setCurrentIndex(Integer.parseInt(bean.getStat()));
        SquareImageView imageView = (SquareImageView) helper.getView(R.id.driver_iv);
        // With setGone, a true value from isIslineVisiable removes the driver divider and a false
        // value shows it.
        helper.setGone(R.id.driver_line,bean.isIslineVisiable());
        ImageLoad.loadNetImage(context, imageView, bean.getHeadimg());
        // The photo block is removed entirely when the comment has no images. getMulti_info() and
        // its image list must be non-null for this size check.
        if (bean.getMulti_info().getImage().size()==0){
            helper.setGone(R.id.linear_comment_imgs, true);
        }else {
            helper.setGone(R.id.linear_comment_imgs,false);
        }
        SquareImageView csiv1 = helper.getView(R.id.im_comment_v1);
        SquareImageView csiv2 = helper.getView(R.id.im_comment_V2);
        SquareImageView csiv3 = helper.getView(R.id.im_comment_V3);
        SquareImageView csiv4 = helper.getView(R.id.im_comment_V4);
        // Each thumbnail shows only if its index is below the image count. With 2 images, the
        // first two load and the last two are GONE. Images past the fourth are not shown in the
        // row but still go to the dialog.
        int size = bean.getMulti_info().getImage().size();
        csiv1.setVisibility(size>0?View.VISIBLE: View.GONE);
        csiv2.setVisibility(size>1?View.VISIBLE: View.GONE);
        csiv3.setVisibility(size>2?View.VISIBLE: View.GONE);
        csiv4.setVisibility(size>3?View.VISIBLE: View.GONE);
        if (size>0){
            ImageLoad.loadNetImage(context,csiv1,bean.getMulti_info().getImage().get(0));

        }
        if (size>1){
            ImageLoad.loadNetImage(context,csiv2,bean.getMulti_info().getImage().get(1));

        }
        if (size>2){
            ImageLoad.loadNetImage(context,csiv3,bean.getMulti_info().getImage().get(2));

        }
        if (size >3){
            ImageLoad.loadNetImage(context,csiv4,bean.getMulti_info().getImage().get(3));

        }

    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseAdapterDataBean data, int position) {
        super.onChildClick(helper, view, data, position);
        // The image list must be an ArrayList at runtime for this cast. The dialog gets the
        // index of the tapped thumbnail as its first argument.
        int index = view.getId() == R.id.im_comment_V2 ? 1
                : view.getId() == R.id.im_comment_V3 ? 2
                : view.getId() == R.id.im_comment_V4 ? 3 : 0;
        PhotoViewDialogFragment df =
                PhotoViewDialogFragment.newInstance(index,
                        (ArrayList<String>) ((CommentsPagesBean.ListBean)data).getMulti_info().getImage());
        df.show(fragmentManager, "photoViewDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_item;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }
}
