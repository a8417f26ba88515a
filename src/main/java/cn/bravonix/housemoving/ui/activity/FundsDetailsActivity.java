/*
 * Shows the user's balance ledger in a pull-to-refresh list, twenty rows per page and at most ten
 * pages. Refresh resets currentPage to 1 and load-more advances it; both call loadDetails, which
 * converts each server record with toDetail into the row type that AccountDetailAdapter shows. The
 * shared currentPage counter is advanced before the request and stepped back on a failed
 * load-more, so a later load-more retries the same page.
 */
package cn.bravonix.housemoving.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.CapitalDetail;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.RecordsOfConsumptionBean;
import cn.bravonix.housemoving.ui.adapter.AccountDetailAdapter;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zrc.widget.BrListView;

public class FundsDetailsActivity extends FastActivity {
  private static final String TAG = FundsDetailsActivity.class.getSimpleName();

  /**
   * Page most recently requested; refresh sets it to 1 and load-more raises it.
   */
  private int currentPage = 1;
  private int pageSize = 20;
  /**
   * Cap on load-more: with 20 rows per page the list stops growing after 200 rows.
   */
  private int maxPage = 10;
  private AccountDetailAdapter adapter;


  @BindView(R.id.common_title) TextView mTitle;
  @BindView(R.id.fragment_zrclist) BrListView mListView;
  private List<CapitalDetail.Detail> details = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
    hideDivider();
    CommonUtils.trackEvent("myspace_moneyDetail");
    initListeners();
  }

  private void init() {
    mTitle.setText("余额明细");
    // The adapter gets the same details list that loadDetails fills, so it updates through
    // notifyDataSetChanged.
    adapter = new AccountDetailAdapter(this, details);
    mListView.setAdapter(adapter);
    mListView.setSelection(0);
    details.clear();
    adapter.setDetails(details);
    mListView.refresh();
  }

  //隐藏分割线
  private void hideDivider() {
    mListView.setDividerHeight(0);
  }

  private void initListeners() {
    mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
      @Override public void onStart() {
        // Refresh resets the counter, so load-more after a refresh continues from page 2.
        currentPage = 1;
        loadDetails();
      }
    });
    mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
      @Override public void onStart() {
        // The page counter moves on before the request is built, so currentPage names the page
        // last asked for; a failed load-more moves it back.
        if (currentPage < maxPage) {
          currentPage++;
          loadDetails();
        } else {
          // Page 10 is the last; further load-more gestures end at once with no request.
          mListView.finishLoading();
        }
      }
    });
    mListView.refresh();
  }

  /**
   * Builds the paging parameters from currentPage and pageSize, with period fixed to "1", and asks
   * for that page of the balance ledger (User/consume). Page 1 replaces the rows, later pages append.
   */
  private void loadDetails() {

    RequestParams valuess = new RequestParams();
    valuess.putInt("pageIndex", currentPage);
    valuess.putInt("pageSize", pageSize);
    valuess.put("period", "1");
    // The page is captured because currentPage can change, from refresh or load-more, before this
    // reply arrives.
    final int page = currentPage;
    BravoNixNetworkApi.createService(BravoNixService.class)
        .getConsumptionRecords(valuess)
        .compose(RxHelper.composeWithActivity(context))
        .subscribe(new BaseObserver<RecordsOfConsumptionBean>() {
          @Override public void onSuccess(RecordsOfConsumptionBean bean) {
            mListView.finishLoading();
            // Only a page-1 reply clears the rows; later pages append to them.
            if (page == 1) {
              details.clear();
            }
            // A null bean or list adds nothing, yet the rows are still redrawn and a page-1 clear
            // still applies.
            if (bean != null && bean.getList() != null) {
              for (RecordsOfConsumptionBean.RecordsOfConsumptionItemBean item : bean.getList()) {
                details.add(toDetail(item));
              }
            }
            adapter.notifyDataSetChanged();
          }

          @Override public void onFailure(Throwable e, String errorMsg) {
            mListView.finishLoading();
            // Steps back only for a later page and only if no newer request has moved the counter.
            // For example, a failed page 3 with currentPage still 3 sets it to 2, so the next
            // load-more asks for 3 again; if a refresh has since reset it to 1, it is left alone.
            if (page > 1 && currentPage == page) {
              currentPage--;
            }
            CommonUtils.showToast(errorMsg);
          }
        });
  }

  /**
   * One ledger row as the adapter shows it: date, amount and type; a refunded row reads 订单退款.
   */
  private static CapitalDetail.Detail toDetail(RecordsOfConsumptionBean.RecordsOfConsumptionItemBean item) {
    CapitalDetail.Detail detail = new CapitalDetail.Detail();
    // The time is treated as seconds and multiplied by 1000 to get milliseconds for Date, then
    // formatted as year-month-day hour:minute.
    detail.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getTime() * 1000)));
    // Two decimals: an amount of 12.5 becomes "12.50".
    detail.setMoney(String.format(Locale.CHINA, "%.2f", item.getAmount()));
    // Refund flag 1 overrides the server's type text; any other value keeps it.
    detail.setType(item.getRefund() == 1 ? "订单退款" : item.getType());
    return detail;
  }

  @OnClick(R.id.back_barbutton) void back() {
    finish();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_funds_details;
  }

  @Override
  protected void initViews() {

  }
}
