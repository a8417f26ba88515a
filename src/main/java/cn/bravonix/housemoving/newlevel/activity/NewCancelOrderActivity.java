/*
 * Shows the reasons a user can give for cancelling a moving order and sends the cancellation.
 * onCreate reads the order number from the launching intent, finishing at once if it is absent,
 * and then requests the reason list and tip text. Only when that request succeeds does initView
 * fill the list and set up selection toggling, the scroll-to-input behaviour and the 120-character
 * limit on the free-text box. The chosen reasons live in selectedReasons, which both the row
 * rendering and submitCancellation read. Pressing OK checks the selection, disables the button
 * while the cancel request runs, and on success closes the screen and posts a ClearOrderInfo
 * event.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.ClearOrderInfo;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.CancelWordBean;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单reason
 */
public class NewCancelOrderActivity extends FastActivity {

    private static final String TAG = NewCancelOrderActivity.class.getSimpleName();

    @BindView(R.id.scroll)
    EditScorllView mScrollView;
    @BindView(R.id.reson_list)
    RecyclerView reson_list;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.cancel_msssage)
    TextView cancel_msssage;
    @BindView(R.id.ok)
    Button mOk;
    @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;
    @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;
    @BindView(R.id.common_right_button)
    Button commonRightButton;

    private BaseQuickAdapter<String, BaseViewHolder> reasonAdapter;
    private List<String> cancelReasons = new ArrayList<>();
    /**
     * Reasons the user has ticked, in tap order. Entries are matched by string equality, and this
     * order is the order in which they are sent.
     */
    private List<String> selectedReasons = new ArrayList<>();
    private Resources resources;

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.ok) void CancelOrder() {
        submitCancellation();
    }

    /**
     * Set in onCreate from the "orderNumber" extra and sent with the cancel request as "orderNum".
     */
    private String orderNumber;

    /**
     * Null until the reason request succeeds. initView dereferences it, so initView must only run
     * after it is assigned.
     */
    CancelWordBean cancelWordBean;

    private void initView() {
        resources = getResources();
        // Clearing before addAll means a second load replaces the list instead of appending
        // duplicates to it.
        cancelReasons.clear();
        cancelReasons.addAll(cancelWordBean.getCancelReason());
        cancel_msssage.setText(Html.fromHtml(cancelWordBean.getTips()));

        reasonAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cancel_reason, cancelReasons) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.cancel_reson, item);
                // The row's checkbox state is derived from selectedReasons on every bind, so the
                // list only needs a refresh after a toggle.
                if(selectedReasons.contains(item)){
                    helper.getView(R.id.cancel_reson_checkbox).setSelected(true);
                }else {
                    helper.getView(R.id.cancel_reson_checkbox).setSelected(false);
                }
            }
        };

        // Vertical scrolling is disabled so the list does not scroll on its own and the
        // surrounding scroll view moves the whole page, list included.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        reson_list.setLayoutManager(layoutManager);

        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String cancelReason = cancelReasons.get(position);
                // Tapping a row toggles it. Because matching is by text, two rows with identical
                // text would toggle together.
                if(selectedReasons.contains(cancelReason)){
                    selectedReasons.remove(cancelReason);
                }else {
                    selectedReasons.add(cancelReason);
                }
                // Rebinds every row so each checkbox reflects the updated selection.
                adapter.notifyDataSetChanged();
            }
        });

        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                // When the scroll view changes size, for example as the keyboard opens, it jumps
                // to the bottom and focuses the detail box, provided the window's decor view
                // exists.
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });

        mEtComplaintDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting 130 characters triggers a truncation to 120. The setText call fires this
                // watcher again with length 120, which takes the else branch and shows 0
                // remaining.
                if (s.length() > 120) {
                    mEtComplaintDetail.setText(s.subSequence(0, 120));
                } else {
                    int remain = 120 - s.length();
                    mTvLengthCanInput.setText("还剩" + remain + "字");
                }
            }
        });
        reson_list.setAdapter(reasonAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The title and hidden right button are set before the network call, so the header is
        // ready while the reasons load.
        mTitle.setText(R.string.cancel_order_activity_title);
        commonRightButton.setVisibility(View.GONE);
        orderNumber = getIntent().getStringExtra("orderNumber");
        if (StringUtils.isNullOrEmpty(orderNumber)) {
            finish();
        } else {
            loadCancelReasons(orderNumber);
        }
    }

    private void loadCancelReasons(String orderNumber) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderNumber);
        BravoNixNetworkApi.createService(BravoNixService.class).fetchCancelWord(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<CancelWordBean>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e, String msg) {

            }

            @Override
            public void onSuccess(CancelWordBean cancelWordBean) {
                // The response can arrive after the screen is destroyed, and in that case the
                // views are not touched.
                if (!isDestroyed()) {
                    NewCancelOrderActivity.this.cancelWordBean = cancelWordBean;
                    initView();
                }
            }
        });
    }

    private void submitCancellation() {
        // An empty selection is rejected. So is a selection of only that one special reason when
        // the detail box is empty.
        if(selectedReasons.size() <= 0){
            Toast.makeText(getAppController(), "取消原因必须选择一个", Toast.LENGTH_SHORT).show();
        }else if(selectedReasons.size() == 1 && "其他原因".equals(selectedReasons.get(0)) && StringUtils.isNullOrEmpty(mEtComplaintDetail.getText().toString())){
            Toast.makeText(getAppController(), "取消原因必须选择一个", Toast.LENGTH_SHORT).show();
        }else {
            // The button stays disabled until the request fails or succeeds, which blocks
            // duplicate submissions.
            mOk.setEnabled(false);
            DialogUtils.showLoading(this);
            RequestParams params = new RequestParams();
            params.put("orderNum", orderNumber);
            // Each reason is followed by "|", and the free text is appended last. Reasons A and B
            // with detail "x" give "A|B|x"; with no detail they give "A|B|".
            StringBuilder builder = new StringBuilder();
            for (String s : selectedReasons) {
                builder.append(s + "|");
            }
            String details = mEtComplaintDetail.getText().toString();
            if (!TextUtils.isEmpty(details)){
                builder.append(details);
            }
            params.put("reason",builder.toString());
            BravoNixNetworkApi.createService(BravoNixService.class).cancelOrder(params)
                    .compose(RxHelper.composeWithActivity(context))
                    .subscribe(new BaseObserver<Object>() {

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            mOk.setEnabled(true);
                            CommonUtils.showToast(msg);
                            DialogUtils.dismissLoading(NewCancelOrderActivity.this, TAG);
                        }

                        @Override
                        public void onSuccess(Object o) {
                                mOk.setEnabled(true);
                                DialogUtils.dismissLoading(NewCancelOrderActivity.this, TAG);
                                // The event is posted after finish(), so listeners are notified
                                // once the cancellation has succeeded.
                                finish();
                                EventBus.getDefault().post(new ClearOrderInfo());
                        }
                    });
        }
    }

    /**
     * Launches this screen for a result using the caller's request code. The order number goes in
     * the extra that onCreate requires.
     */
    public static void start(Activity context, String orderNumber, int code) {
        Intent intent = new Intent(context, NewCancelOrderActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivityForResult(intent, code);
    }

    /**
     * Each call resets the resource configuration to defaults before returning it. Among other
     * things, this sets the font scale to 1, so text sizes ignore the system font setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    /**
     * go back
     */
    @OnClick(R.id.back_barbutton) void jumpToMainActivity() {
        finish();
    }
}
