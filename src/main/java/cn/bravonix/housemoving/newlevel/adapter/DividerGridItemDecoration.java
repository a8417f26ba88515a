/*
 * Supplies grid dividers for a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager, using the theme's listDivider drawable. getItemOffsets reserves
 * space beside each item, and the isLastRow and isLastColumn checks decide which sides get that
 * space. Both checks read the column count from getSpanCount2. onDraw then paints a strip under
 * every attached child and a strip to its right, in that order, inside the reserved space.
 */
package cn.bravonix.housemoving.newlevel.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read once in the constructor; index 0 of the styled array corresponds to
     * this single entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * Shared by offset and drawing code: its intrinsic width sizes the right-hand strips and its
     * intrinsic height sizes the bottom strips.
     */
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray is returned to the framework once the drawable has been pulled out.
        a.recycle();
    }

    /**
     * 获取列数
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }


    /**
     * 是否为最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
                {
                    return true;
                }
            } else {
                // For a horizontal staggered grid the count is rounded down to a multiple of
                // spanCount. With 10 items and 3 spans it becomes 9, so only position 9 counts as
                // last column.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * 是否为最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {


            // Positions at or beyond the last full multiple of spanCount form the last row. With
            // 10 items and 3 columns the threshold is 10 - 1 = 9, so only position 9 qualifies.
            if (pos >= childCount - childCount % spanCount) // 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Rounds the count down to a multiple of spanCount, so any position from there
                // onward counts as the last row.
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip begins at the child's left margin and ends past its right margin plus one
            // divider width, so it also covers the corner under the vertical divider.
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + mDivider.getIntrinsicWidth();
            // Placed just below the child's bottom margin, with the divider's intrinsic height as
            // its thickness.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Spans the child's full height including vertical margins, starting just right of its
            // right margin.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        // The framework's default getItemOffsets(Rect, View, RecyclerView, State) calls this
        // positional overload with the item's position.
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count, not the number of attached children, so the last-row
        // and last-column tests see absolute positions.
        int itemCount = parent.getAdapter().getItemCount();

        // The last-row test runs first, so an item that is both last row and last column gets only
        // the right-hand inset.
        if (isLastRow(parent, itemPosition, spanCount, itemCount)) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, itemCount)) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(),
                    mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes run for every attached child without the last-row or last-column checks.
        // onDraw paints before the item views, so children cover any overlap.
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }


}
