/*
 * Shows the user's submitted feedback as a paged list, 20 items per request to
 * BravoNixService.getFeedbacks. Every onResume and every pull refresh reloads page 1 and replaces
 * the list, while the paging listener asks for a later page and appends to it. All loads go
 * through requestFeedbacks. Its observer updates the shared feedbacks list and hasMore flag, then
 * hands off to finishRefresh or finishLoadMore to settle the list widget. A successful page-1
 * refresh that leaves the list empty opens the submit screen and closes this one.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.FeedbacksAdapter;
import cn.bravonix.housemoving.newlevel.beans.FeedbackBean;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FeedbacksActivity extends FastActivity {

    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_unread_red_point)
    TextView tvUnreadRedPoint;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ptrfRecyclerView)
    PullToRefreshRecyclerView ptrfRecyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private ProgressDialog progressDialog;

    private FeedbacksAdapter adapter;

    /**
     * Set false only when a response arrives with a null body; any non-null page or any failure
     * sets it back to true, and both finish helpers pass it to the list widget.
     */
    private boolean hasMore = true;
    /**
     * Sent as the pageSize parameter and also used to turn the loaded item count back into a page
     * number when paging.
     */
    private int pageSize = 20;

    /**
     * Backing list handed to the adapter; the request observer mutates it in place and item clicks
     * index it by adapter position, so each change is followed by adapter.notifyDataSetChanged in
     * the finish helpers.
     */
    private List<FeedbackBean.ListBean> feedbacks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedbacks;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the shared title bar: a text title, a back icon on the left, nothing on the
        // right. The @BindView fields are used straight after super.onCreate, so they must be
        // bound by then.
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("我的反馈");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        // 返回按钮
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        adapter = new FeedbacksAdapter(feedbacks);
        ptrfRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        ptrfRecyclerView.setAdapter(adapter);
        // A pull refresh always reloads page 1 and replaces the list rather than appending.
        ptrfRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFeedbacks(1, false);
            }
        });
        ptrfRecyclerView.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void a() {
                // Page number comes from the loaded item count: 40 items with pageSize 20 give 40
                // % 20 = 0, so 40 / 20 + 1 = 3; 45 items leave a remainder of 5, so 45 / 20 + 2 =
                // 4.
                requestFeedbacks(feedbacks.size() % pageSize > 0 ? feedbacks.size() / pageSize + 2 : feedbacks.size() / pageSize + 1, true);
            }
        });
        ptrfRecyclerView.setLoadMoreFooter(null);
        ptrfRecyclerView.setEnabled(true);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click position is used directly as an index into feedbacks, so it relies on
                // the adapter showing that list in the same order.
                FeedbackBean.ListBean listBean = feedbacks.get(position);
                // 跳转到反馈单会话界面
                FeedbackConversionActivity.launch(context, listBean.getId());
            }
        });

        // 提交反馈
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AddFeedbackActivity.start(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示加载框，标志开始加载
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Indeterminate dialog with an empty title; every later request's onFinish cancels this
        // same field, including pull refreshes and paging that never showed it.
        progressDialog = ProgressDialog.show(context, "", "加载中，请稍后……", true);
        // 页码始终从1开始
        requestFeedbacks(1, false);
    }

    /**
     * 查询已提交反馈列表
     *
     * @param pageIndex 页码，从1开始
     * @param loadMore  是否为加载更多
     */
    private void requestFeedbacks(final int pageIndex, final boolean loadMore) {
        // Both paging values are sent to the server as strings.
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        BravoNixNetworkApi
                .createService(BravoNixService.class)
                .getFeedbacks(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<FeedbackBean>() {
                    // Per-request flag read by onFinish, so a failed page-1 load is not mistaken
                    // for an empty result and does not trigger the redirect.
                    private boolean failed;

                    @Override
                    public void onSuccess(FeedbackBean feedbackBean) {
                        // A non-null body always marks more data as available, even when its list
                        // holds fewer than pageSize items.
                        if (feedbackBean != null) {
                            // 加载更多，直接拼接列表
                            if (!loadMore) {
                                feedbacks.clear();
                            }
                            feedbacks.addAll(feedbackBean.getList());
                            hasMore = true;
                        } else {
                            // A null body ends paging; the list is cleared only for page 1, so a
                            // null later page keeps what was already loaded.
                            hasMore = false;
                            if (pageIndex == 1) {
                                // 清空元素
                                feedbacks.clear();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failure leaves paging enabled, marks this request failed for onFinish,
                        // and shows the observer's error message as a toast.
                        hasMore = true;
                        failed = true;
                        ToastHelper.showToast(context, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        //加载更多，数据请求结束
                        if (loadMore) {
                            finishLoadMore();
                        } else {
                            finishRefresh();
                        }
                        // Runs after every request of either kind, so the dialog shown in onResume
                        // closes when whichever request finishes first.
                        progressDialog.cancel();
                        // Only an empty first-page refresh that succeeded sends the user to the
                        // submit screen and closes this list.
                        if (!failed && pageIndex == 1 && !loadMore && feedbacks.isEmpty()) {
                            // 没有反馈时，跳转到反馈单提交界面
                            AddFeedbackActivity.start(context);
                            finish();
                        }
                    }
                });
    }

    private void finishLoadMore() {
        // unbind in the view binding sets ptrfRecyclerView to null, so this check keeps a response
        // that arrives after unbinding from touching the widget or the adapter.
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore, false);
            ptrfRecyclerView.setEnabled(true);
            adapter.notifyDataSetChanged();
            if (!hasMore) {//如果没有更多数据了，主动关闭加载更多
                ptrfRecyclerView.d();
            }
        }
    }

    private void finishRefresh() {
        // Same null guard as finishLoadMore; the adapter is notified after the widget calls so the
        // replaced list is redrawn.
        if (ptrfRecyclerView != null) {
            ptrfRecyclerView.f(hasMore, false);
            ptrfRecyclerView.setEnabled(true);
            ptrfRecyclerView.i();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the list only when ensureLoggedIn returns true for the given activity; otherwise
     * nothing is started here.
     */
    public static void start(Activity activity) {
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, FeedbacksActivity.class));
        }
    }

}
