/*
 * Renders one RecyclerView list that mixes ten kinds of rows: comments, question titles and
 * answers, service introductions, comment footers, charge headers, charge rows, load-more buttons,
 * tab titles and service videos. The caller supplies a list of BaseAdapterDataBean objects.
 * getItemViewType maps each element's concrete class to a view type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder picks a branch by holder class and casts
 * the element back to its bean. Image taps, load-more, more-comments and tab-more clicks go out
 * through one onItemClick listener, which may be set or replaced at any time because each click
 * handler reads it only when clicked.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.beans.CommentsPagesBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.BaseAdapterDataBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesAdapterBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ChargesTop;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.IntroductionServiceBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ItemTabTitle;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.LoadMoreBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemContentBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ProblemTitleBean;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.ServiceVideo;
import cn.bravonix.housemoving.newlevel.beans.commonbottom.UserCommentFooter;
import cn.bravonix.housemoving.newlevel.component.MyLinearLayout;
import cn.bravonix.housemoving.ui.view.MyRatingBar;
import cn.bravonix.housemoving.ui.view.SquareImageView;
import cn.bravonix.housemoving.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常规单中 tab内容部分
 */
public class CommonMovingBottomTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list reference, so edits the
     * caller makes to that list appear here once a notify method is called. The list must not be
     * null, since getItemCount calls size on it.
     */
    private List<BaseAdapterDataBean> dataList = new ArrayList<>();
    /**
     * View type ids must be distinct, and each needs a branch in both getItemViewType and
     * onCreateViewHolder; the numbering does not follow declaration order, and service video uses
     * 3.
     */
    private static final int VIEW_TYPE_PROBLEM_CONTENT = 1;
    private static final int VIEW_TYPE_COMMENT = 2;
    private static final int VIEW_TYPE_PROBLEM_TITLE = 4;
    private static final int VIEW_TYPE_INTRODUCTION = 5;
    private static final int VIEW_TYPE_COMMENT_FOOTER = 6;
    private static final int VIEW_TYPE_CHARGES_TOP = 7;
    private static final int VIEW_TYPE_CHARGES = 8;
    private static final int VIEW_TYPE_LOAD_MORE = 9;
    private static final int VIEW_TYPE_TAB_TITLE = 10;
    private static final int VIEW_TYPE_SERVICE_VIDEO = 3;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until setItemClickListener is called; each click handler checks it at click time and
     * does nothing while it is null.
     */
    private onItemClick itemClickListener;

    public CommonMovingBottomTabAdapter(Context context, List<BaseAdapterDataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One row per element, whatever its kind.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in a fixed order and the first match wins, so a bean that is an
        // instance of two listed classes gets the earlier type. The element is fetched again for
        // each test, so a ServiceVideo, tested last, costs ten lookups.
        if (dataList.get(position) instanceof ProblemContentBean) {
            return VIEW_TYPE_PROBLEM_CONTENT;
        } else if (dataList.get(position) instanceof CommentsPagesBean.ListBean) {
            return VIEW_TYPE_COMMENT;
        } else if (dataList.get(position) instanceof ProblemTitleBean) {
            return VIEW_TYPE_PROBLEM_TITLE;
        } else if (dataList.get(position) instanceof IntroductionServiceBean) {
            return VIEW_TYPE_INTRODUCTION;
        } else if (dataList.get(position) instanceof UserCommentFooter) {
            return VIEW_TYPE_COMMENT_FOOTER;
        } else if (dataList.get(position) instanceof ChargesAdapterBean) {
            return VIEW_TYPE_CHARGES;
        } else if (dataList.get(position) instanceof LoadMoreBean) {
            return VIEW_TYPE_LOAD_MORE;
        } else if (dataList.get(position) instanceof ChargesTop) {
            return VIEW_TYPE_CHARGES_TOP;
        } else if (dataList.get(position) instanceof ItemTabTitle) {
            return VIEW_TYPE_TAB_TITLE;
        } else if (dataList.get(position) instanceof ServiceVideo) {
            return VIEW_TYPE_SERVICE_VIDEO;
        }
        // An element of any other class gets the base class value, which matches none of the
        // constants above.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Branches test the holder's class, not the view type, and then cast the element at the
        // same position; this works because onCreateViewHolder built the holder from the type
        // getItemViewType gave for that element.
        if (holder instanceof CommentViewHolder) {
            final CommentsPagesBean.ListBean registerPagesBean = (CommentsPagesBean.ListBean) dataList.get(position);
            final CommentViewHolder commentHolder = (CommentViewHolder) holder;
            // The user line joins the city, a fixed label and the phone: getCity() "X" and
            // getUser_phone() "123" give "X用户:123".
            commentHolder.tvUsername.setText(registerPagesBean.getCity() + "用户:" + registerPagesBean.getUser_phone());
            commentHolder.tvCartype.setText(registerPagesBean.getOrderCarTypeName());
            commentHolder.tvCommentTime.setText(registerPagesBean.getTime());
            commentHolder.tvCommentContent.setText(registerPagesBean.getContent());
            commentHolder.driverName.setText(registerPagesBean.getDriverName());
            // getTotalCnt() of 25 gives "已服务25单".
            commentHolder.driverServiceNum.setText("已服务" + registerPagesBean.getTotalCnt() + "单");
            // getStat() must hold a plain integer string: "4" sets index 4, while null, blank or
            // "4.5" makes parseInt throw NumberFormatException and the bind fails.
            commentHolder.ratingBar.setCurrentIndex(Integer.parseInt(registerPagesBean.getStat()));
            ImageLoad.loadNetImage(context, commentHolder.driverIv, registerPagesBean.getHeadimg());
            // A hidden divider becomes INVISIBLE rather than GONE, so the row keeps the same
            // height either way.
            if (registerPagesBean.isIslineVisiable()) {
                commentHolder.lineComment.setVisibility(View.VISIBLE);
            } else {
                commentHolder.lineComment.setVisibility(View.INVISIBLE);
            }
            // getMulti_info() and its image list must be non-null here; with no images the whole
            // strip is GONE and the slot loop is skipped.
            if (registerPagesBean.getMulti_info().getImage().size() == 0) {
                commentHolder.linearCommentImgs.setVisibility(View.GONE);
            } else {
                commentHolder.linearCommentImgs.setVisibility(View.VISIBLE);
                final int size = registerPagesBean.getMulti_info().getImage().size();
                // Walks the thumbnail slots, not the images. With 2 images, slots 0 and 1 load
                // images 0 and 1 and slots 2 and 3 turn INVISIBLE; with 6 images only the first
                // four fill the four slots.
                for (int i = 0; i < commentHolder.squareImageViews.size(); i++) {
                    if (i < size) {
                        commentHolder.squareImageViews.get(i).setVisibility(View.VISIBLE);
                        ImageLoad.loadNetImage(context, commentHolder.squareImageViews.get(i), registerPagesBean.getMulti_info().getImage().get(i));
                        // The loop index is copied into a final local so each listener reports its
                        // own slot; the listener is set again on every bind because holders are
                        // reused for other comments.
                        final int imageIndex = i;
                        commentHolder.squareImageViews.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    // The image list is cast to ArrayList, so the bean must hold
                                    // an ArrayList or the tap throws ClassCastException; this call
                                    // passes null for the views argument.
                                    itemClickListener.onImageClick(imageIndex, (ArrayList<String>) registerPagesBean.getMulti_info().getImage(), null);
                                }
                            }
                        });
                    } else {
                        commentHolder.squareImageViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (holder instanceof CommentProblemViewHolder) {
            final ProblemContentBean problemContentBean = (ProblemContentBean) dataList.get(position);
            final CommentProblemViewHolder problemHolder = (CommentProblemViewHolder) holder;
            problemHolder.title.setText(problemContentBean.getTitle());
            problemHolder.content.setText(problemContentBean.getSpannableStringBuilder());
            problemHolder.clickIv.setImageResource(R.drawable.icon39);
            // Every bind starts collapsed with the icon39 arrow, so a reused holder does not keep
            // the open or closed state left by another question.
            problemHolder.content.setVisibility(View.GONE);
            problemHolder.problemItemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the content view's current visibility, so the open state
                    // lives only in the view and is lost when the row is rebound.
                    if (problemHolder.content.getVisibility() == View.GONE) {
                        problemHolder.clickIv.setImageResource(R.drawable.ic_common_problem_down);
                        problemHolder.content.setVisibility(View.VISIBLE);
                    } else {
                        problemHolder.clickIv.setImageResource(R.drawable.icon39);
                        problemHolder.content.setVisibility(View.GONE);
                    }
                }
            });
            // As with comments, a hidden divider is INVISIBLE so the row height stays the same.
            if (problemContentBean.isVisiableLine()) {
                problemHolder.im_line.setVisibility(View.VISIBLE);
            } else {
                problemHolder.im_line.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof CommentProblemTitleViewHolder) {
            ProblemTitleBean problemTitleBean = (ProblemTitleBean) dataList.get(position);
            CommentProblemTitleViewHolder titleViewHolder = (CommentProblemTitleViewHolder) holder;
            titleViewHolder.problemItemTitle.setText(problemTitleBean.getTitle());
        } else if (holder instanceof IntroductionServiceViewHolder) {
            IntroductionServiceBean introductionServiceBean = (IntroductionServiceBean) dataList.get(position);
            IntroductionServiceViewHolder introductionServiceViewHolder = (IntroductionServiceViewHolder) holder;
            // Context is passed in because this holder is a static class and cannot reach the
            // adapter's field for image loading.
            introductionServiceViewHolder.bindIntroduction(introductionServiceBean, context);
        } else if (holder instanceof ChargesViewHolder) {
            ChargesAdapterBean chargesAdapterBean = (ChargesAdapterBean) dataList.get(position);
            ChargesViewHolder chargesViewHolder = (ChargesViewHolder) holder;
            chargesViewHolder.bindCharges(chargesAdapterBean);
        } else if (holder instanceof LoadMoreViewHolder) {
            final LoadMoreBean loadMoreBean = (LoadMoreBean) dataList.get(position);
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            loadMoreViewHolder.loadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Sends the bean's own position field together with the adapter position
                        // captured at this bind; that second value is not re-read at click time.
                        itemClickListener.onLoadMore(loadMoreBean.position, position);
                    }
                }
            });
        } else if (holder instanceof CommentFooterViewHolder) {
            // The footer row carries no bean data; only its click handler is set.
            CommentFooterViewHolder footerViewHolder = (CommentFooterViewHolder) holder;
            footerViewHolder.load_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing runs while no listener is set, including the CommonUtils.trackEvent call.
                    if (itemClickListener != null) {
                        // The tracking event is sent before the callback, so it is already
                        // recorded even if the callback throws.
                        CommonUtils.trackEvent("Ordinarymove_tab_comment_moe");
                        //查看更多评论
                        itemClickListener.onCommentMoreClick();
                    }
                }
            });
        } else if (holder instanceof ChargesTopViewHolder) {
            ChargesTop chargesTop = (ChargesTop) dataList.get(position);
            ChargesTopViewHolder topViewHolder = (ChargesTopViewHolder) holder;
            topViewHolder.bindTop(chargesTop);
        } else if (holder instanceof CommonTabTitleViewHolder) {
            final ItemTabTitle tabTitle = (ItemTabTitle) dataList.get(position);
            CommonTabTitleViewHolder tabTitleViewHolder = (CommonTabTitleViewHolder) holder;
            tabTitleViewHolder.bindTabTitle(tabTitle);
        } else if (holder instanceof ServiceVideoViewHolder) {
            ServiceVideo serviceVideo = (ServiceVideo) dataList.get(position);
            ServiceVideoViewHolder serviceVideoViewHolder = (ServiceVideoViewHolder) holder;
            // bindVideo sets nothing, so this row shows its inflated layout unchanged.
            serviceVideoViewHolder.bindVideo(serviceVideo);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout with attachToRoot false, leaving RecyclerView to
        // add the view; a new type needs a branch here and a matching test in getItemViewType.
        if (viewType == VIEW_TYPE_COMMENT) {
            //评论
            View commentView = inflater.inflate(R.layout.comment_item, parent, false);
            return new CommentViewHolder(commentView);
        } else if (viewType == VIEW_TYPE_PROBLEM_CONTENT) {
            //问题内容
            View problemView = inflater.inflate(R.layout.common_problem_item, parent, false);
            return new CommentProblemViewHolder(problemView);
        } else if (viewType == VIEW_TYPE_PROBLEM_TITLE) {
            //问题标题
            View titleView = inflater.inflate(R.layout.problem_item_title, parent, false);
            return new CommentProblemTitleViewHolder(titleView);
        } else if (viewType == VIEW_TYPE_INTRODUCTION) {
            //服务介绍
            View introView = inflater.inflate(R.layout.introduction_service_item, parent, false);
            return new IntroductionServiceViewHolder(introView);
        } else if (viewType == VIEW_TYPE_COMMENT_FOOTER) {
            //评论更多
            View footerView = inflater.inflate(R.layout.comment_item_footer, parent, false);
            return new CommentFooterViewHolder(footerView);
        } else if (viewType == VIEW_TYPE_CHARGES) {
            //收费大标准(项目查看所有)
            View chargeView = inflater.inflate(R.layout.charges_item_content, parent, false);
            return new ChargesViewHolder(chargeView);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            //收费大标准(项目全部显示按钮)
            View chargeViewLoad = inflater.inflate(R.layout.charges_item_loadmore, parent, false);
            return new LoadMoreViewHolder(chargeViewLoad);
        } else if (viewType == VIEW_TYPE_CHARGES_TOP) {
            //收费大标准(顶部标题)
            View chargeTopView = inflater.inflate(R.layout.charges_item_title, parent, false);
            return new ChargesTopViewHolder(chargeTopView);
        } else if (viewType == VIEW_TYPE_TAB_TITLE) {
            //通用标题
            View commonTabView = inflater.inflate(R.layout.common_item_tab_title, parent, false);
            return new CommonTabTitleViewHolder(commonTabView);
        } else if (viewType == VIEW_TYPE_SERVICE_VIDEO) {
            //服务视频类型
            View videoTypeView = inflater.inflate(R.layout.common_item_video, parent, false);
            return new ServiceVideoViewHolder(videoTypeView);
        }
        // Reached for a view type with no branch, such as the base class value from
        // getItemViewType.
        return null;
    }

    /**
     * Can be called before or after rows are bound: handlers look the field up when clicked, so a
     * new listener takes effect at once, and null switches callbacks off.
     */
    public void setItemClickListener(onItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Click callbacks from the list rows; each is invoked only while a listener is set.
     */
    public interface onItemClick {
        //加载更多点击
        void onLoadMore(int positionComment, int adapterPosition);

        /**
         * Called from a comment thumbnail tap with the slot index and the comment's image list;
         * the adapter passes null for squareImageViews.
         */
        void onImageClick(int index, ArrayList<String> imgList, ArrayList<SquareImageView> squareImageViews);

        /**
         * Called when the comment footer row is tapped, right after the tracking event.
         */
        void onCommentMoreClick();

        //标题点击更多回调
        void onTabMoreClick(ItemTabTitle itemTabTitle);
    }

    /**
     * 评论
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @BindView(R.id.rating_bar)
        MyRatingBar ratingBar;
        @BindView(R.id.tv_cartype)
        TextView tvCartype;
        @BindView(R.id.tv_comment_time)
        TextView tvCommentTime;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.linear_comment_imgs)
        LinearLayout linearCommentImgs;
        @BindView(R.id.driver_iv)
        SquareImageView driverIv;
        @BindView(R.id.driver_name)
        TextView driverName;
        @BindView(R.id.driver_service_num)
        TextView driverServiceNum;
        @BindView(R.id.myll_order_comments)
        MyLinearLayout myllOrderComments;
        @BindView(R.id.driver_line)
        View lineComment;
        /**
         * The four thumbnail slots in id order; onBindViewHolder puts image i into element i.
         */
        @BindViews({R.id.im_comment_v1, R.id.im_comment_V2, R.id.im_comment_V3, R.id.im_comment_V4})
        List<SquareImageView> squareImageViews;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView at creation, so the fields are ready
            // before onBindViewHolder runs, and a missing id fails here rather than during
            // binding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 问题具体内容
     */
    public static class CommentProblemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.click_iv)
        ImageView clickIv;
        @BindView(R.id.content)
        TextView content;
        /**
         * The whole header RelativeLayout takes the tap, not just the arrow.
         */
        @BindView(R.id.problem_item_rl)
        RelativeLayout problemItemRl;
        /**
         * The field name differs from its id content_line; the divider is an ImageView.
         */
        @BindView(R.id.content_line)
        ImageView im_line;

        public CommentProblemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 问题title
     */
    public static class CommentProblemTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.problem_item_title)
        TextView problemItemTitle;
        @BindView(R.id.title_im)
        ImageView titleIm;

        public CommentProblemTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 服务介绍
     */
    public static class IntroductionServiceViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.hide_service_title)
        TextView hideServiceTitle;
        @BindView(R.id.service_title)
        TextView serviceTitle;
        @BindView(R.id.service_im)
        ImageView imageView;

        public IntroductionServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Writes both titles and loads the image from getIvurl() into imageView; the context comes
         * from the caller because this static class holds none.
         */
        public void bindIntroduction(IntroductionServiceBean bean, Context context) {
            serviceTitle.setText(bean.getTitle());
            hideServiceTitle.setText(bean.getHideTitle());
            ImageLoad.loadNetImage(context, imageView, bean.getIvurl());
        }
    }

    /**
     * 评论底部
     */
    public static class CommentFooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Named load_more but bound to linear_call_phone; tapping it triggers the more-comments
         * callback.
         */
        @BindView(R.id.linear_call_phone)
        LinearLayout load_more;

        public CommentFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 收费大标准 内容
     */
    public class ChargesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_charge_title)
        TextView tvChargeTitle;
        @BindView(R.id.tv_charge_unitprice)
        TextView tvChargeUnit;
        @BindView(R.id.charges_content_line)
        View vline;

        public ChargesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Left and right texts take the bean's builders as given; a hidden divider here is GONE,
         * unlike in the comment rows, so the row shrinks.
         */
        public void bindCharges(ChargesAdapterBean bean) {
            tvChargeTitle.setText(bean.getLeftbuilder());
            tvChargeUnit.setText(bean.getRightbuilder());
            if (bean.isLineVisiable()) {
                vline.setVisibility(View.VISIBLE);
            } else {
                vline.setVisibility(View.GONE);

            }
        }
    }

    /**
     * 收费大标准 顶部
     */
    public class ChargesTopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_charge_tophead)
        TextView tvChargeTophead;

        public ChargesTopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only sets the heading text; this row has no click handling.
         */
        public void bindTop(ChargesTop chargesTop) {
            tvChargeTophead.setText(chargesTop.getTopTitle());
        }
    }

    /**
     * 加载更多
     */
    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.load_more)
        TextView loadMore;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 通用标题
     */
    public class CommonTabTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tab_title)
        TextView tv_title;
        @BindView(R.id.item_more_tv)
        TextView tv_more;
        @BindView(R.id.item_num_comment)
        TextView tv_comment_num;

        public CommonTabTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * As an inner class, this holder's listener reads the adapter's itemClickListener
         * directly.
         */
        public void bindTabTitle(final ItemTabTitle itemTabTitle) {
            tv_title.setText(itemTabTitle.getTitle());
            // The count shows only when positive, so 12 becomes "(12)", while 0 or less hides the
            // view with GONE.
            if (itemTabTitle.getNumComment() > 0) {
                tv_comment_num.setVisibility(View.VISIBLE);
                tv_comment_num.setText("(" + itemTabTitle.getNumComment() + ")");
            } else {
                tv_comment_num.setVisibility(View.GONE);
            }
            // The listener passes the bean captured at this bind, so a reused holder reports the
            // item it was last bound to.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onTabMoreClick(itemTabTitle);
                    }
                }
            });
        }
    }

    public class ServiceVideoViewHolder extends RecyclerView.ViewHolder {

        public ServiceVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindVideo(ServiceVideo serviceVideo) {

        }
    }
}
