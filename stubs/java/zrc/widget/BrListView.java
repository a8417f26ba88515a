/*
 * Stand-in for the zrc.widget list view (a renamed fork of ZrcListView with pull-to-refresh and
 * load-more), which is not a served library. A frame holding a ListView and an optional empty view
 * shown while the adapter has no rows. refresh() starts a refresh and tells the refresh listener
 * on the main thread; scrolling to the last row starts a load-more (when enabled) and tells the
 * load-more listener; stopRefresh and finishLoading end those states. Taps on rows go to the
 * adapter's item click listener.
 */
package zrc.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public class BrListView extends FrameLayout {

    private final ListView listView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BrListViewAdapter adapter;
    private View emptyView;
    private OnStartListener onRefreshStartListener;
    private OnStartListener onLoadMoreStartListener;
    private boolean needLoadMore = true;
    private boolean refreshing;
    private boolean refreshPending;
    private boolean loadingMore;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private final DataSetObserver emptyObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            updateEmptyView();
        }
    };

    public BrListView(Context context) {
        this(context, null);
    }

    public BrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a plain ListView is added, with no refresh header or load-more footer. So pulling
        // down never starts a refresh here, unlike the zrc.widget list, where the user's pull
        // does. A refresh begins only through refresh().
        listView = new ListView(context);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(parent, view, position, id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a scroll by the user reaching the last row asks for more.
                if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    startLoadMore();
                }
            }
        });
    }

    public void setAdapter(BrListViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(emptyObserver);
        }
        this.adapter = adapter;
        listView.setAdapter(adapter == null ? null : new RowAdapter(adapter));
        if (adapter != null) {
            adapter.registerDataSetObserver(emptyObserver);
        }
        updateEmptyView();
    }

    /** The view shown instead of the list while the adapter has no rows. */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        if (emptyView != null) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = adapter == null || adapter.getCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        this.needLoadMore = needLoadMore;
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        this.onRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        this.onLoadMoreStartListener = listener;
    }

    /**
     * Starts a refresh. The refresh listener is told on the main thread, once for any number of
     * calls made before then.
     */
    public void refresh() {
        refreshing = true;
        if (refreshPending) {
            return;
        }
        refreshPending = true;
        handler.post(() -> {
            refreshPending = false;
            if (refreshing && onRefreshStartListener != null) {
                onRefreshStartListener.onStart();
            }
        });
    }

    private void startLoadMore() {
        if (!needLoadMore || refreshing || loadingMore || onLoadMoreStartListener == null) {
            return;
        }
        loadingMore = true;
        onLoadMoreStartListener.onStart();
    }

    /** Ends a refresh. */
    public void stopRefresh() {
        refreshing = false;
    }

    /** Ends a refresh or a load-more. */
    public void finishLoading() {
        refreshing = false;
        loadingMore = false;
    }

    public interface OnStartListener {
        void onStart();
    }

    /** Hands the list rows from the adapter, inflated from its item layout when new. */
    private static final class RowAdapter extends BaseAdapter {
        private final BrListViewAdapter adapter;

        RowAdapter(BrListViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return adapter.obtainView(position, convertView, parent);
        }
    }
}
