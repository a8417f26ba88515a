/*
 * Shows the user's invoice records in a paged, pull-to-refresh list filled by a network call.
 * Paging state lives in pageIndex, noMoreData and refreshing. The list's refresh and load-more
 * listeners and the host activity's tab listener set this state, then call loadInvoices. The
 * response callback replaces or extends invoiceList, which the adapter reads directly. onAttach
 * must run before onViewCreated because init and setupListeners use the cast host activity.
 */
package cn.bravonix.housemoving.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.InvoiceInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.activity.InvoiceManagerActivity;
import cn.bravonix.housemoving.ui.base.FastFragment;
import cn.bravonix.housemoving.ui.view.EmptyView;
import cn.bravonix.housemoving.ui.view.InvoiceRecordItemView;
import cn.bravonix.housemoving.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class InvoiceRecordFragment extends FastFragment implements SwipeRefreshLayout.OnRefreshListener {
    private final static String TAG = InvoiceRecordFragment.class.getSimpleName();
    @BindView(R.id.invoice_list)
    BrListView mListView;
    private InvoiceRecordAdapter adapter;
    private InvoiceManagerActivity activity;
    private List<InvoiceInfo> invoiceList;
    /**
     * One-based number of the page last requested. It is reset to 1 on refresh, raised by
     * load-more, and lowered again if that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by a tab switch so the list jumps to its first row once a non-empty page arrives.
     */
    private boolean refreshing = false;
    /**
     * Set when a page comes back shorter than pageSize or empty. Load-more then stops without
     * sending a request until a refresh clears it.
     */
    private boolean noMoreData = false;

    private void init() {
        mListView.setDividerHeight(0);
        // The same list instance goes to the adapter, so later clear and addAll calls change what
        // the adapter shows.
        invoiceList = new ArrayList<>();
        adapter = new InvoiceRecordAdapter(activity, invoiceList);
        mListView.setAdapter(adapter);
        mListView.setEmptyView(new EmptyView(getActivity(), R.drawable.no_invoice, R.string.no_invoice, true, "", null));
        mListView.setDividerHeight(30);
        setupListeners();
        mListView.refresh();
    }

    /**
     * Requests page pageIndex holding pageSize items, both sent as decimal strings, and handles
     * the reply in the observer below.
     */
    private void loadInvoices() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageSize", "" + pageSize);
        requestParams.put("pageIndex", "" + pageIndex);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getInvoiceList(requestParams)
                .compose(RxHelper.composeWithFragment(this))
                .subscribe(new BaseObserver<List<InvoiceInfo>>() {
                    @Override
                    public void onSuccess(List<InvoiceInfo> invoiceInfos) {
                        // Drops the result when there is no activity or it is finishing, leaving
                        // the paging state unchanged.
                        if (null == getActivity() || getActivity().isFinishing()) {
                            return;
                        }
                        if (null != invoiceInfos && invoiceInfos.size() > 0) {
                            // With pageSize 10, a page of 7 marks the end. A full last page of 10
                            // does not, so the following load-more gets an empty reply and the
                            // else branch sets noMoreData.
                            if (invoiceInfos.size() < pageSize) {
                                noMoreData = true;
                            }
                            // Page 1 replaces the whole list so a refresh does not duplicate rows;
                            // later pages are appended.
                            if (pageIndex == 1) {
                                mListView.finishLoading();
                                invoiceList.clear();
                                invoiceList.addAll(invoiceInfos);
                            } else {
                                mListView.finishLoading();
                                invoiceList.addAll(invoiceInfos);
                            }
                            adapter.i();
                            // refreshing is cleared only here, so after a tab switch whose reply
                            // is empty or fails it stays set until a non-empty page arrives.
                            if (refreshing) {
                                refreshing = false;
                                mListView.setSelection(0);
                            }
                        } else {
                            noMoreData = true;
                            mListView.finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Undoes the increment made by load-more so the same page is requested
                        // again next time; for example, a failed page 3 leaves pageIndex at 2.
                        // Page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        mListView.finishLoading();
                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void setupListeners() {
        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                // Pull-to-refresh restarts from page 1 and allows load-more again.
                pageIndex = 1;
                noMoreData = false;
                loadInvoices();
            }
        });
        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void onStart() {
                // Once the end is known, the loading indicator is closed without a request;
                // otherwise the page number is raised before loading.
                if (noMoreData) {
                    mListView.finishLoading();
                } else {
                    pageIndex++;
                    loadInvoices();
                }
            }
        });
        activity.setOnTabChangeListener(new InvoiceManagerActivity.OnTabChange() {
            @Override
            public void onTabChanged2(String tabId) {
                // Only the record tab triggers a reload, which restarts at page 1 and asks for a
                // scroll to the top on success.
                if ("invoice_record".equals(tabId)) {
                    refreshing = true;
                    pageIndex = 1;
                    noMoreData = false;
                    loadInvoices();
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an InvoiceManagerActivity.
        activity = (InvoiceManagerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the inflater does not apply the root's XML layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_invoice_record, null);
        return view;
    }


    @Override
    public void onRefresh() {
        // Reloads the current pageIndex without resetting any paging state.
        loadInvoices();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Reads the fragment's list by reference. e returns its size, or 0 when it is null; f returns
     * the element at pos; g returns pos itself as the id; h fills the given view from that
     * element.
     */
    private static class InvoiceRecordAdapter extends BrListViewAdapter {
        private List<InvoiceInfo> items;

        public InvoiceRecordAdapter(Context ctx, List<InvoiceInfo> items) {
            super(ctx, R.layout.invoice_record_item_view);
            this.items = items;
        }

        @Override
        public int e() {
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object f(int pos) {
            return items.get(pos);
        }

        @Override
        public long g(int pos) {
            return pos;
        }

        /**
         * Casts the passed view, so v must be an InvoiceRecordItemView at every position.
         */
        @Override
        public View h(int pos, View v, ViewGroup parent) {
            ((InvoiceRecordItemView) v).build((InvoiceInfo) f(pos));
            return v;
        }

    }
}
