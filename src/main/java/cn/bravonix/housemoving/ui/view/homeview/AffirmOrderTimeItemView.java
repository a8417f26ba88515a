/*
 * A confirm-order row that inflates affirm_order_time_item into itself and finds its icon, text,
 * title and right image children. Each public setter stores its value in a field and then pushes
 * that value to the matching child at once, so setters take effect immediately. Every constructor
 * stores the context before calling initView, because inflation uses mContext.
 */
package cn.bravonix.housemoving.ui.view.homeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.ViewBuilder;

/**
 * 确认订单时间的item
 * 确认订单页面的枚举功能
 */

public class AffirmOrderTimeItemView extends RelativeLayout {
    /**
     * Assigned by every constructor before initView runs, because the inflate call reads it.
     */
    private Context mContext;

    /**
     * 确认订单页面的枚举功能左侧ICON的图片源
     */
    private int mRemarkImgSrcIcon;

    /**
     * 确认订单页面的枚举功能标记的背景文字字符串
     */
    private String mRemarkTextDefaultSrc;

    /**
     * 确认订单页面的枚举功能左边文字的颜色
     */
    private int mRemarkTextLeftColor;

    /**
     * 确认订单页面的枚举功能右边的的图片源内容
     */
    private int mRemarkRightTextImgSrcIcon;

    /**
     * 确认订单页面的枚举功能右边的文字内容
     */
    private String mRemarkTextRightSrc;

    ImageView mRemarkRightText;
    ImageView mRemarkIcon;
    TextView mRemarkText;
    TextView mTimeviewTitle;

    public AffirmOrderTimeItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views as children of this layout, so the
        // findView lookups below search inside it.
        View view = View.inflate(mContext, R.layout.affirm_order_time_item, this);
        mRemarkRightText = ViewBuilder.findView(view, R.id.remark_right_text);
        mRemarkIcon = ViewBuilder.findView(view, R.id.remark_icon);
        mRemarkText = ViewBuilder.findView(view, R.id.remark_text);
        mTimeviewTitle = ViewBuilder.findView(view, R.id.timeview_title);
    }

    /**
     * 更新文字默认显示
     */
    private void updateItemTextDefault() {
        mRemarkText.setText(mRemarkTextDefaultSrc);
    }

    /**
     * 更新左边的IMG ICON
     */
    private void updateLeftImgIcon() {
        // The id is applied as the view's background, not its image source, so it stretches to the
        // view's bounds.
        mRemarkIcon.setBackgroundResource(mRemarkImgSrcIcon);
    }


    /**
     * 更新左边的文字颜色
     */
    private void updateLeftTextColor() {
        // Takes a packed ARGB color value; a color resource id passed here would be read as a raw
        // color.
        mRemarkText.setTextColor(mRemarkTextLeftColor);
    }


    /**
     * 设置ICON
     *
     * @param iconImageSrc (mipmap)
     */
    public void setItemLeftIcon(int iconImageSrc) {
        this.mRemarkImgSrcIcon = iconImageSrc;
        updateLeftImgIcon();
    }

    /**
     * 左边的文字内容
     *
     * @param txtSrc
     */
    public void setItemTextDefault(String txtSrc) {
        this.mRemarkTextDefaultSrc = txtSrc;
        updateItemTextDefault();
    }

    /**
     * 设置文字的颜色
     *
     * @param color
     */
    public void setItemTextLeftColor(int color) {
        this.mRemarkTextLeftColor = color;
        updateLeftTextColor();
    }

   /**
    * Writes the title straight to its view without keeping a copy in a field.
    */
   public void setmTimeviewTitle(String timeviewTitle){
       mTimeviewTitle.setText(timeviewTitle);
   }

    /**
     * Used when the view is inflated from XML; it follows the same context-then-initView order.
     */
    public AffirmOrderTimeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AffirmOrderTimeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }
}
