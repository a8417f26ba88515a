/*
 * Shows the progress timeline of one order. onCreate reads the order number from the launching
 * Intent, sets the title and calls loadOrderStatus. That method requests the progress list through
 * BravoNixService and, on success, stores it in progressList and hands it to showProgressList,
 * which builds the ListView adapter. Both outcomes of the request close the loading dialog that
 * loadOrderStatus opened; a failure only shows the error message as a toast.
 */
package cn.bravonix.housemoving.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.OrderDetail;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;
import cn.bravonix.housemoving.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusActivity extends FastActivity {
    private static final String TAG = OrderStatusActivity.class.getSimpleName();
    @BindView(R.id.common_title) TextView mTvTitle;
    @BindView(R.id.lv) ListView mLvOrderStatus;

    /**
     * Order number taken from the "orderNum" Intent extra; 0 means none was supplied.
     */
    private int orderNum;
    /**
     * Holds the last successful response; showProgressList reads it, so it must be set before that
     * call.
     */
    ArrayList<OrderDetail.Progress> progressList;

    /**
     * Opens a loading dialog before issuing the request; the observer below closes it in both the
     * success and the failure callback, otherwise it would stay on screen.
     */
    private void loadOrderStatus(int orderNum) {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .getOrderProgress(params)
                .compose(RxHelper.composeWithActivity(this.context))
                .subscribe(new BaseObserver<List<OrderDetail.Progress>>() {
                    @Override
                    public void onSuccess(List<OrderDetail.Progress> progresses) {
                        DialogUtils.dismissLoading(OrderStatusActivity.this, TAG);

                        progressList = (ArrayList<OrderDetail.Progress>) progresses;
                        // Builds a new adapter on every successful load rather than updating an
                        // existing one.
                        showProgressList();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        DialogUtils.dismissLoading(OrderStatusActivity.this, TAG);

                        CommonUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_status;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Binds progressList to the list; each row shows the operation, time and optional description
     * of one step and draws its own part of a vertical timeline.
     */
    private void showProgressList() {
        mLvOrderStatus.setAdapter(new CommonAdapter<OrderDetail.Progress>(this, progressList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_order_status, position);
                OrderDetail.Progress progress = dataList.get(position);
                holder.setText(R.id.tv_status_address, progress.operation);
                holder.setText(R.id.tv_status_time, progress.time);
                TextView tv_desc = (TextView) holder.getView(R.id.tv_status_desc);
                // Rows may come back through convertView, so the description's visibility is set
                // in both branches; an empty or null desc hides the view entirely.
                if (TextUtils.isEmpty(progress.desc)) {
                    tv_desc.setVisibility(View.GONE);
                } else {
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText(progress.desc);
                }
                View line_top = holder.getView(R.id.line_top);
                View line_bottom = holder.getView(R.id.line_bottom);
                ImageView iv_node = (ImageView) holder.getView(R.id.iv_node);
                // Picks which connector lines to draw. With three steps, row 0 hides its top line
                // and uses the current-step dot, row 1 shows both lines, and row 2 hides its
                // bottom line; rows after the first use the history dot. With one step only the
                // first branch runs, so its bottom line stays visible.
                if (position == 0) {
                    line_top.setVisibility(View.INVISIBLE);
                    line_bottom.setVisibility(View.VISIBLE);
                    iv_node.setImageResource(R.drawable.fuwuzhuangtai_current_pot);
                } else if (position == dataList.size() - 1) {
                    line_bottom.setVisibility(View.INVISIBLE);
                    line_top.setVisibility(View.VISIBLE);
                    iv_node.setImageResource(R.drawable.fuwuzhuangtai_history_pot);
                } else {
                    line_bottom.setVisibility(View.VISIBLE);
                    line_top.setVisibility(View.VISIBLE);
                    iv_node.setImageResource(R.drawable.fuwuzhuangtai_history_pot);
                }
                return holder.getRootView();
            }
        });
    }

    private void initView(){
        mTvTitle.setText("当前进度");
    }

    /**
     * Bound to the back button; closes the screen.
     */
    @OnClick({R.id.back_barbutton})
    public void onClick(View v) {
        if(v.getId() == R.id.back_barbutton){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, which is treated as no order: the screen closes and
        // returns before any views are set up or any request is sent.
        orderNum = getIntent().getIntExtra("orderNum", 0);
        if (orderNum == 0) {
            finish();
            LogUtils.debug(TAG,"订单号不能为空");
            return;
        }
        initView();
        loadOrderStatus(orderNum);
    }

}
