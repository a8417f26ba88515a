/*
 * Stand-in for StickyHeadersRecyclerView, whose served build targets the pre-androidx support
 * library: a vertical-list item decoration that draws section headers from a
 * StickyRecyclerHeadersAdapter, with the current section's header pinned at the top.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Above each item whose header id differs from the previous item's, room is reserved (through
 * getItemOffsets) and the section header is drawn there. The header of the first visible item's
 * section stays pinned at the top of the list until the next section's header pushes it up.
 * Header views are created and bound through the adapter once per header id and kept.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter<?> adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (startsSection(position)) {
            outRect.top += getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int listTop = parent.getPaddingTop();
        View pinned = null;
        int pinnedTop = 0;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isValid(position)) {
                continue;
            }
            int childTop = (int) child.getY();
            if (pinned == null) {
                // First visible item: its section's header, kept at the top of the list.
                pinned = getHeader(parent, position);
                int naturalTop = startsSection(position) ? childTop - pinned.getHeight() : listTop;
                pinnedTop = Math.max(listTop, naturalTop);
                continue;
            }
            if (startsSection(position)) {
                View header = getHeader(parent, position);
                int top = childTop - header.getHeight();
                // The next section's header pushes the pinned one up as it arrives.
                if (top < pinnedTop + pinned.getHeight()) {
                    pinnedTop = Math.min(pinnedTop, top - pinned.getHeight());
                }
                draw(c, header, left, top);
            }
        }
        if (pinned != null) {
            draw(c, pinned, left, pinnedTop);
        }
    }

    private static void draw(Canvas c, View header, int left, int top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    private boolean isValid(int position) {
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount();
    }

    /** Whether the item at this position is the first of its section. */
    private boolean startsSection(int position) {
        if (!isValid(position)) {
            return false;
        }
        // A negative header id still starts a section and gets a header drawn in this stub, unlike
        // the StickyHeadersRecyclerView library, where a negative header id means the item has no
        // header.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /** The header for the section of this item, created, bound and measured on first use. */
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        View header = headers.get(id);
        if (header == null) {
            header = createHeader(adapter, parent, position);
            headers.put(id, header);
        } else if (header.getWidth() == width) {
            return header;
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
        int heightSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, lp.height);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private static <VH extends RecyclerView.ViewHolder> View createHeader(
            StickyRecyclerHeadersAdapter<VH> adapter, RecyclerView parent, int position) {
        VH holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, position);
        return holder.itemView;
    }
}
