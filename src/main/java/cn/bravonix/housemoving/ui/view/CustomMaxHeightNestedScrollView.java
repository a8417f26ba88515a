/*
 * Caps a NestedScrollView's height using an AT_MOST measure spec. Content shorter than the cap
 * keeps its own height, and taller content scrolls. The top margin comes from the CustomNested
 * attribute or setTop_margin. If the screen size cannot be read, the parent's original spec is
 * used unchanged.
 */
package cn.bravonix.housemoving.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.ScreenUtil;

/**
 * 测量时动态算当前屏幕的高度,再减去上方固定View的高度(可配置)和状态栏高度,
 * 作为最大高度
 */
public class CustomMaxHeightNestedScrollView extends NestedScrollView {

    private Context mContext;

    /**
     * Pixel value used when no attribute set is given or the attribute is missing.
     */
    private int top_margin = 100;

    public CustomMaxHeightNestedScrollView(@NonNull Context context) {
        this(context,null);
    }

    public CustomMaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Views built in code have no attributes, so the margin stays at 100 unless setTop_margin
        // is called.
        if(attrs==null){
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNested);

        try{
            // Reads index 0 as a dimension converted to whole pixels.
            int r = typedArray.getDimensionPixelSize(0, 100);
            setTop_margin(r);
        }finally {
            typedArray.recycle();
        }
    }

    public int getTop_margin() {
        return top_margin;
    }

    public void setTop_margin(int top_margin) {
        this.top_margin = top_margin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            //这里重写的目的就是让高度在达到最大高度后不再拉伸,可以出现滚动条
            try {

                // Needs an Activity context; any other context throws here, and the catch falls
                // back to the incoming spec.
                Activity activity = (Activity) mContext;
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics=new DisplayMetrics();
                display.getRealMetrics( metrics);

                // getRealMetrics includes system decorations; for example, 2340 px real height
                // minus a 100 px margin minus an 80 px status bar gives an AT_MOST limit of 2160.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels-getTop_margin()-ScreenUtil.getStatusBarHeight(mContext),View.MeasureSpec.AT_MOST);
            } catch (Exception e){
                e.printStackTrace();
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
