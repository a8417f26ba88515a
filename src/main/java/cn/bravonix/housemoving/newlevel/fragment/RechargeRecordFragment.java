/*
 * Shows the user's recharge records as a paged list, with a monthly total above it, loading pages
 * of 20 through the getChargeDetail service call. onViewCreated wires the adapter, the
 * sticky-header decoration and the empty view to the shared recordList, then requests page 1.
 * Swipe-to-refresh reloads page 1, and the paging listener asks for the next page. Each loadPage
 * response updates recordList and hasMore in onSuccess or onFailure. onFinish then hands control
 * to finishRefresh or finishLoadMore, which notify the adapter and reset the list widget.
 */
package cn.bravonix.housemoving.newlevel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.RechargeRecoddeAdapter;
import cn.bravonix.housemoving.newlevel.beans.RechargeRecordBean;
import cn.bravonix.housemoving.newlevel.component.MyStickyRecyclerHeadersDecoration;
import cn.bravonix.housemoving.ui.view.EmptyView;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashMap;
import java.util.LinkedList;

//充值记录
public class RechargeRecordFragment extends RxFragment {

    private Unbinder unbinder;
    /**
     * Stored in onAttach, which runs before the view exists, so onViewCreated can build the layout
     * manager with it.
     */
    private Context context;

    @BindView(R.id.ptrfRecyclerView)
    PullToRefreshRecyclerView recyclerView;

    @BindView(R.id.tv_recharge_of_the_month)
    TextView tvRechargeOfTheMonth;

    private RechargeRecoddeAdapter adapter;
    private MyStickyRecyclerHeadersDecoration decoration;

    /**
     * The adapter holds this same instance, so the list is only cleared and appended in place and
     * never reassigned, keeping the adapter and the fragment in sync.
     */
    private LinkedList<RechargeRecordBean.RechargeRecordItemBean> recordList = new LinkedList<>();

    /**
     * Set false when a response has no rows and true after rows arrive or a request fails; it is
     * passed to the widget's f call after every load.
     */
    private boolean hasMore = true;

    private int pageSize = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_record, container, false);
        // The returned unbinder is released in onDestroyView, which clears both bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls recyclerView and tvRechargeOfTheMonth through the generated binding, and a
        // second call throws.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RechargeRecoddeAdapter(recordList);
        decoration = new MyStickyRecyclerHeadersDecoration(adapter);
        recyclerView.getRecyclerView().addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(new EmptyView(getActivity(), R.drawable.no_invoice, R.string.no_charge, true, "", null));

        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, and because isLoadMore is false the
                // response replaces the rows instead of appending to them.
                loadPage(1, false);
            }
        });

        recyclerView.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void a() {
                // The next page number comes from the number of rows held: with 40 rows and
                // pageSize 20, 40 % 20 is 0, so the request is for page 40 / 20 + 1 = 3.
                int currentPage = recordList.size() % pageSize > 0 ? ((recordList.size() / pageSize) + 2) : ((recordList.size() / pageSize) + 1);
                loadPage(currentPage, true);
            }
        });

        recyclerView.setEnabled(true);
        // The first load runs as a refresh, so page 1 replaces whatever the list holds.
        loadPage(1, false);

    }

    /**
     * Runs after a load-more request; d() is called only when the last response ended paging.
     */
    private void finishLoadMore() {
        adapter.notifyDataSetChanged();
        recyclerView.f(hasMore, false);
        recyclerView.setEnabled(true);
        if (!hasMore) {
            recyclerView.d();
        }
    }

    /**
     * Runs after a page-1 request; unlike finishLoadMore it always calls i() and never d().
     */
    private void finishRefresh() {
        adapter.notifyDataSetChanged();
        recyclerView.f(hasMore, false);
        recyclerView.i();
        recyclerView.setEnabled(true);
    }


    private void loadPage(int pageNum, final boolean isLoadMore) {
        // RequestParams is filled as a raw HashMap, and the page number and page size are sent as
        // strings.
        HashMap params = new RequestParams();
        params.put("pageSize", "" + pageSize);
        params.put("page", "" + pageNum);

        BravoNixNetworkApi.createService(BravoNixService.class)
                .getChargeDetail(params)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<RechargeRecordBean>() {
                    @Override
                    public void onSuccess(final RechargeRecordBean rechargeRecordBean) {
                        // Skips all view and list updates when the fragment has no activity or the
                        // activity is finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // The month total is shown on every successful response with a body,
                        // whether or not the page has rows.
                        if (rechargeRecordBean != null) {
                            tvRechargeOfTheMonth.setText(rechargeRecordBean.getMonthAmount() + "元");
                        }

                        // A missing or empty list stops paging but leaves the existing rows in
                        // place, even on a refresh.
                        if (rechargeRecordBean == null || rechargeRecordBean.getList() == null || rechargeRecordBean.getList().isEmpty()) {
                            hasMore = false;
                        } else {
                            if (!isLoadMore) {
                                // Only a refresh discards the old rows; a load-more appends after
                                // them.
                                recordList.clear();
                            }
                            recordList.addAll(rechargeRecordBean.getList());
                            hasMore = true;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed request leaves the rows untouched and keeps hasMore true, so
                        // the list is not marked as finished.
                        hasMore = true;
                    }

                    @Override
                    public void onFinish() {
                        // The completion path is chosen by the isLoadMore value captured when the
                        // request was made.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        //在这个地方统一控件刷新和加载数据
                        if (isLoadMore) {
                            finishLoadMore();
                        } else {
                            finishRefresh();
                        }
                    }
                });
    }

}
