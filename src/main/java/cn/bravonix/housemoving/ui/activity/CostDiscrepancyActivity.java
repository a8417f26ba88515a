/*
 * Lets the user dispute the cost of one order. onCreate reads the order number from the launching
 * intent and closes the screen at once if it is 0. Otherwise it fills a list of selectable reasons
 * from a string-array resource and wires up the scroll, list and text-length listeners. The
 * `selected` flags on the adapter's items are the state shared between the list's click handler
 * and the submit button. On submit, the 1-based positions of the selected rows and the trimmed
 * detail text go to `appealOrder`, and a successful reply swaps this screen for the result page.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.adapter.CommonAdapter;
import cn.bravonix.housemoving.ui.adapter.CommonViewHolder;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.ui.view.EditScorllView;
import cn.bravonix.housemoving.ui.view.ForScrollViewList;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 费用异议
 *
 */
public class CostDiscrepancyActivity extends FastActivity {

    private static final String TAG = ComplaintActivity.class.getSimpleName();

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right_button)
    Button mBtnCommonTitleRight;
    @BindView(R.id.scroll)
    EditScorllView mScrollView;
    @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;
    @BindView(R.id.lv)
    ForScrollViewList mLvComplaint;
    @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;

    private ComplaintAdapter complaintAdapter = null;
    /**
     * Order id read from the "orderNum" extra in onCreate; 0 stands for a missing extra and makes
     * the activity finish.
     */
    private int orderNum;

    /**
     * `errorTypes` is the JSON array text built in onClick, such as "[1,3]". The loading dialog is
     * dismissed on both failure and success, and a failure shows the message passed to onFailure
     * as a toast.
     */
    private void submitComplaint(int orderNum, String errorTypes,
                                 String errorDetail) {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.putInt("orderNum", orderNum);
        params.put("type", errorTypes);
        params.put("content", errorDetail);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .appealOrder(params)
                .compose(RxHelper.composeWithActivity(context))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        DialogUtils.dismissLoading(CostDiscrepancyActivity.this, TAG);
                        CommonUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        DialogUtils.dismissLoading(CostDiscrepancyActivity.this, TAG);
                        // Finishing before the result page starts means Back from the result page
                        // does not return to this form.
                        CostDiscrepancyActivity.this.finish();
                        CostDiscrepancyResultActivity.start(CostDiscrepancyActivity.this);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initView() {
        mTvTitle.setText("费用异议");

        // 在scrollView中添加滚动界面自适应软键盘的高度
        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.OnSizeChangedListener() {

            @Override
            public void onSizeChanged() {
                // Scrolling to the bottom and then focusing the detail field keeps the field in
                // view when the scroll view's size changes; it is skipped while the window has no
                // decor view.
                View v = getWindow().peekDecorView();
                if (v != null) {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });
        // Putting focus on the submit button first keeps the detail field from holding the initial
        // focus.
        mBtnSubmit.requestFocus();
        // Passing false lets the list's grandparent and its ancestors intercept touch events
        // again.
        mLvComplaint.getParent().getParent()
                .requestDisallowInterceptTouchEvent(false);
        mLvComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Flips the tapped row's flag in place; this flag is the only thing submit reads
                // to choose the reason numbers.
                complaintAdapter.toggleSelection(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        mEtComplaintDetail.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // The label shows 250 minus the length, so 40 characters give "还剩210字". At 250 or
            // more, only the toast appears and the label keeps its last value.
            public void afterTextChanged(Editable s) {
                int leng = s.length();
                if (leng >= 250) {
                    CommonUtils.showToast("输入超过限制");
                } else {
                    leng = 250 - leng;

                    mTvLengthCanInput.setText("还剩" + leng + "字");
                }
            }
        });
    }

    /**
     * Adds one unselected row per entry of `R.array.coast`, in resource order. That order fixes
     * the numbers sent on submit, so reordering the array changes what the server receives.
     */
    private void initAdapter() {
        List<ComplaintInfo> list = new ArrayList<ComplaintInfo>();
        String[] error = getResources().getStringArray(R.array.coast);
        for (int i = 0; i < error.length; i++) {
            list.add(new ComplaintInfo(error[i], false));
        }
        complaintAdapter = new ComplaintAdapter(this, list);
        mLvComplaint.setAdapter(complaintAdapter);
    }

    /**
     * Row model; `selected` starts false and is changed only by toggleSelection.
     */
    private class ComplaintInfo {
        String content = "";
        boolean selected = false;

        public ComplaintInfo(String content, boolean selected) {
            this.content = content;
            this.selected = selected;
        }
    }

    private class ComplaintAdapter extends CommonAdapter<ComplaintInfo> {

        public ComplaintAdapter(Context context, List<ComplaintInfo> list) {
            super(context, list);
        }

        /**
         * `position` must be a valid index into the adapter's data list; notifyDataSetChanged
         * makes the list redraw the row with its new colour and icon.
         */
        public void toggleSelection(int position) {
            ComplaintInfo complaintInfo = dataList.get(position);
            complaintInfo.selected = !complaintInfo.selected;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both branches below set the text colour and the icon visibility, so each row's look
            // depends only on its own `selected` flag.
            CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, R.layout.item_complaint, position);
            ComplaintInfo info = dataList.get(position);
            TextView tvContent = (TextView) holder.getView(R.id.tv_title);
            tvContent.setText(info.content);
            // 显示还是隐藏
            if (info.selected) {
                tvContent.setTextColor(CostDiscrepancyActivity.this.getResources().getColor(R.color.remind));
                holder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                tvContent.setTextColor(CostDiscrepancyActivity.this.getResources().getColor(R.color.text_main));
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
            }
            return holder.getRootView();
        }
    }


    /**
     * Passing an orderNum of 0 opens a screen that closes immediately.
     */
    public static void start(Activity context, int orderNum) {
        Intent intent = new Intent(context, CostDiscrepancyActivity.class);
        intent.putExtra("orderNum", orderNum);
        context.startActivity(intent);
    }

    /**
     * Handles the back, submit and title-right buttons. The right button has no case, so tapping
     * it only records the analytics click.
     */
    @OnClick({R.id.back_barbutton, R.id.btn_submit, R.id.common_right_button})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.btn_submit:
                // Positions are stored 1-based: with rows 0 and 2 selected, the array is [1,3] and
                // its text "[1,3]" is sent as "type".
                JSONArray jsArray = new JSONArray();
                List<ComplaintInfo> complaintInfoList = complaintAdapter.getList();
                int size = complaintInfoList.size();
                for (int i = 0; i < size; i++) {
                    ComplaintInfo info = complaintInfoList.get(i);
                    if (info.selected) {
                        jsArray.put(i + 1);
                    }
                }
                // With no row selected, a toast asks for a choice and no request is made; the
                // detail text may be empty.
                if (jsArray.length() <= 0) {
                    CommonUtils.showToast("请选择相应选项，方便客服为您服务。");
                } else {
                    submitComplaint(orderNum, jsArray.toString(), mEtComplaintDetail.getText().toString().trim());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_discrepancy;
    }

    @Override
    protected void initViews() {
    }

    /**
     * initAdapter and initView use the bound view fields, so the layout and bindings must be in
     * place once super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 is the default when the extra is absent.
        orderNum = getIntent().getIntExtra("orderNum", 0);
        if (orderNum == 0) {
            finish();
        } else {
            initAdapter();
            initView();
        }
    }
}
