/*
 * Stand-in for PullToRefreshRecyclerView (com.lhh.ptrrv), which is not served by the package
 * registry. A SwipeRefreshLayout holding a RecyclerView, an optional empty view (shown while the
 * adapter has no items) and an optional load-more footer. Scrolling down to the last item, while
 * more pages are announced, calls the paging listener; the app then reports back under the shrunk
 * names f (onFinishLoading), d (setOnLoadMoreComplete) and i (setOnRefreshComplete). The paging
 * listener's onLoadMoreItems is likewise called a.
 */
package com.lhh.ptrrv.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private final FrameLayout listFrame;
    private final LinearLayout content;
    private View emptyView;
    private View loadMoreFooter;
    private RecyclerView.Adapter<?> adapter;
    private PagingableListener pagingableListener;
    private boolean hasMoreItems = true;
    private boolean loadingMore;

    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        listFrame = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        listFrame.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && isAtLastItem()) {
                    startLoadMore();
                }
            }
        });
    }

    /** The list sits inside a frame, so whether it can scroll up is asked of the list itself. */
    @Override
    public boolean canChildScrollUp() {
        return recyclerView.canScrollVertically(-1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(emptyObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        updateEmptyView();
    }

    /** The view shown over the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            listFrame.removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        if (emptyView != null) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            listFrame.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    /** The view shown below the list while more items load; null for none. */
    public void setLoadMoreFooter(View footer) {
        if (loadMoreFooter != null) {
            content.removeView(loadMoreFooter);
        }
        loadMoreFooter = footer;
        if (footer != null) {
            footer.setVisibility(loadingMore ? VISIBLE : GONE);
            content.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPagingableListener(PagingableListener listener) {
        this.pagingableListener = listener;
    }

    /** onFinishLoading: a page has arrived; hasMoreItems tells whether another may be asked for. */
    public void f(boolean hasMoreItems, boolean needSetSelection) {
        this.hasMoreItems = hasMoreItems;
        setLoadingMore(false);
        if (needSetSelection && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** setOnLoadMoreComplete: no more pages follow, so the footer goes away. */
    public void d() {
        setLoadingMore(false);
    }

    /** setOnRefreshComplete: the refresh indicator stops. */
    public void i() {
        setRefreshing(false);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = adapter == null || adapter.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    private boolean isAtLastItem() {
        if (adapter == null || adapter.getItemCount() == 0
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void startLoadMore() {
        if (!hasMoreItems || loadingMore || isRefreshing() || pagingableListener == null) {
            return;
        }
        setLoadingMore(true);
        pagingableListener.a();
    }

    private void setLoadingMore(boolean loading) {
        loadingMore = loading;
        if (loadMoreFooter != null) {
            loadMoreFooter.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    public interface PagingableListener {
        /** onLoadMoreItems under its shrunk name. */
        void a();
    }
}
