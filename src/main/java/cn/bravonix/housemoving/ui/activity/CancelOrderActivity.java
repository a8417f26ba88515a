/*
 * Lets the user cancel one order. It reads the Order passed in the launch intent, fetches a
 * cancellation notice to show as HTML, and offers a tappable list of reasons from the cancel_arr
 * string array plus an optional note of up to 120 characters. initView must run first in onCreate
 * because it creates the selection list, the adapter and the listeners that later steps use.
 * Submitting joins the chosen reasons and the note into one reason string and sends it with the
 * order number. On success the screen returns RESULT_OK, finishes and posts ClearOrderInfo on
 * EventBus; on failure the button is re-enabled for another try.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.ClearOrderInfo;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.Order;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CancelWordBean;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CancelOrderActivity extends FastActivity {
    private static final String TAG = CancelOrderActivity.class.getSimpleName();

    @BindView(R.id.common_title) TextView mTitle;
    @BindView(R.id.scroll) EditScorllView mScrollView;
    @BindView(R.id.reson_list) ForScrollViewList reson_list;
    @BindView(R.id.cancel_msssage) TextView cancel_msssage;
    @BindView(R.id.ok) Button mOk;
    @BindView(R.id.et_complaint_detail) EditText mEtComplaintDetail;
    @BindView(R.id.tv_length_can_input) TextView mTvLengthCanInput;

    private Resources resources;

    /**
     * Only OrderNum is filled here; it comes from the intent and is read by both requests.
     */
    private Order order;
    //选中的理由
    private List<String> selectedReasons;
    //全部理由
    private List<String> allReasons;
    /**
     * Renders allReasons, showing a checkbox for each entry present in selectedReasons.
     */
    private CommonAdapter<String> reasonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order_list;
    }

    @Override protected void initViews() { }

    @Override protected void initData() { }

    /**
     * onCreate reads the order as a Parcelable Order under "orderNumber".
     */
    public static void launch(Context context,String orderNum){
        // Integer.parseInt throws NumberFormatException for non-numeric text. For example, "1024"
        // becomes OrderNum 1024, and no other Order field is set before the Order is put into the
        // intent.
        Intent intent = new Intent(context,CancelOrderActivity.class);
        Order order = new Order();
        order.OrderNum = Integer.parseInt(orderNum);
        intent.putExtra("orderNumber",order);
        context.startActivity(intent);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the selection list exists before any tap. mTitle is used right after
        // super.onCreate, so the bound views must already be in place by then.
        initView();
        mTitle.setText(R.string.cancel_order_activity_title);
        Order orderExtra = getIntent().getParcelableExtra("orderNumber");
        order = orderExtra;
        // Without an order there is nothing to cancel. finish only schedules the close, so this
        // branch simply sends no request.
        if (order == null){
            finish();
        }else {
            requestOrderInfo(order.OrderNum);
        }
    }

    private void requestOrderInfo(int orderId){
        // The loading dialog is dismissed in both onSuccess and onFailure.
        DialogUtils.showLoading(CancelOrderActivity.this);
        RequestParams params = new RequestParams();
        params.putInt("orderId",orderId);
        // The fee note for cancelling now, as the newer cancel screen shows it.
        BravoNixNetworkApi.createService(BravoNixService.class).fetchCancelWord(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<CancelWordBean>() {
                    @Override
                    public void onSuccess(CancelWordBean cancelWordBean) {
                        DialogUtils.dismissLoading(CancelOrderActivity.this, TAG);
                        // Empty or missing tips leave the message view showing its layout text.
                        if (cancelWordBean != null && !TextUtils.isEmpty(cancelWordBean.getTips())) {
                            cancel_msssage.setText(Html.fromHtml(cancelWordBean.getTips()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        DialogUtils.dismissLoading(CancelOrderActivity.this, TAG);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick(R.id.back_barbutton) void jumpToMainActivity(){
        // Back reports RESULT_CANCELED so the caller can tell it apart from a completed
        // cancellation.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.ok) void CancelOrder(){
        submitCancelRequest();
    }


    private void submitCancelRequest() {
        // At least one listed reason is required; the note alone does not count.
        if (selectedReasons.size() <= 0){
            Toast.makeText(context,"取消原因必须选择一个",Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until either callback re-enables it, so repeated taps cannot
        // send a second cancel while one is pending.
        mOk.setEnabled(false);
        DialogUtils.showLoading(CancelOrderActivity.this);
        RequestParams params = new RequestParams();
        params.putInt("orderNum", order.OrderNum);
        // Each reason is followed by "|", and the note, if any, is appended last. Reasons A then B
        // with the note "late" give "A|B|late"; without a note they give "A|B|". The order follows
        // the order of taps, not the list order.
        StringBuilder sb = new StringBuilder();
        for (String string : selectedReasons) {
            sb.append(string + "|");
        }
        String complaintString = mEtComplaintDetail.getText().toString();
        if (!TextUtils.isEmpty(complaintString)) {
            sb.append(complaintString);
        }
        params.put("reason",sb.toString());
        BravoNixNetworkApi.createService(BravoNixService.class).cancelOrder(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        mOk.setEnabled(true);
                        DialogUtils.dismissLoading(CancelOrderActivity.this, TAG);
                        // The result is set before finish so the caller receives RESULT_OK;
                        // ClearOrderInfo is posted afterwards for any subscribers.
                        setResult(RESULT_OK);
                        finish();
                        EventBus.getDefault().post(new ClearOrderInfo());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mOk.setEnabled(true);
                        // msg is supplied by BaseObserver and is shown as given.
                        CommonUtils.showToast(msg);
                        DialogUtils.dismissLoading(CancelOrderActivity.this, TAG);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initView() {

        resources = getResources();
        // Holds reason texts rather than positions, so toggling matches by string value; two
        // identical entries in cancel_arr would be selected and cleared together.
        selectedReasons = new ArrayList<String>();
        String[] reasonArr = resources.getStringArray(R.array.cancel_arr);
        // Arrays.asList gives a fixed-size list backed by the resource array.
        allReasons = Arrays.asList(reasonArr);
        reson_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Toggles the tapped reason, then redraws the list so its checkbox appears or
            // disappears. reasonAdapter is assigned below, before the list can receive taps.
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = allReasons.get(position);
                if (selectedReasons.contains(key)) {
                    selectedReasons.remove(key);
                }else {
                    selectedReasons.add(key);
                }
                reasonAdapter.notifyDataSetChanged();
            }
        });
        reasonAdapter = new CommonAdapter<String>(CancelOrderActivity.this,allReasons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder viewHolder = CommonViewHolder.get(context,convertView,parent, R.layout.item_cancel_reason,position);
                String reason = dataList.get(position);
                viewHolder.setText(R.id.cancel_reson,reason);
                // Visibility is set in both branches because a recycled row would otherwise keep
                // the checkbox state of the reason it showed before.
                if (selectedReasons.contains(reason)){
                    viewHolder.getView(R.id.cancel_reson_checkbox).setVisibility(View.VISIBLE);
                }else {
                    viewHolder.getView(R.id.cancel_reson_checkbox).setVisibility(View.GONE);
                }
                return viewHolder.getRootView();
            }
        };

        // When the scroll view reports a size change, the screen scrolls to the bottom and focuses
        // the note field. peekDecorView returns null until the window has a decor view, and in
        // that case nothing is done.
        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.OnSizeChangedListener() {
            @Override public void onSizeChanged() {
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });

        mEtComplaintDetail.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                // Text over 120 characters is cut back to 120. setText triggers this watcher
                // again, and that pass shows the remaining count, so pasting 130 characters ends
                // with "还剩0字".
                if (s.length() > 120) {
                    mEtComplaintDetail.setText(s.subSequence(0, 120));
                } else {
                    // Example: 95 characters typed leaves 25, shown as "还剩25字". The counter is
                    // only updated after the first edit.
                    int faultDescLength = 120 - s.length();
                    mTvLengthCanInput.setText("还剩" + faultDescLength + "字");
                }
            }
        });
        // The adapter is attached last, once the selection list and click handling are ready.
        reson_list.setAdapter(reasonAdapter);
    }
}
