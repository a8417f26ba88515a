/*
 * Lets the user file a complaint about an order. onCreate reads orderNum and finishes at once if
 * it is missing or 0. Otherwise it builds the selectable reason list from a string array and wires
 * the views. Tapping a row toggles that reason. Submit joins the selected reasons with commas and
 * sends them, together with the trimmed detail text, through complainOrder while a loading dialog
 * is shown. The detail field is capped at 120 characters and a label shows how many remain; the
 * right title button dials the customer-service number.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import cn.bravonix.housemoving.utils.InputMethodUnitls;
import cn.bravonix.housemoving.utils.LogUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends FastActivity {
    private static final String TAG = ComplaintActivity.class.getSimpleName();
    @BindView(R.id.common_right_button)
    Button mBtnCommonTitleRight;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_complaint_detail)
    EditText mEtComplaintDetail;
    @BindView(R.id.lv)
    ForScrollViewList mLvComplaint;
    @BindView(R.id.scroll)
    EditScorllView mScrollView;
    @BindView(R.id.tv_length_can_input)
    TextView mTvLengthCanInput;
    @BindView(R.id.common_title)
    TextView mTvTitle;

    /**
     * Stays null until loadComplaintItems runs; the submit branch of onClick reads its list.
     */
    private ComplaintAdapter adapter = null;
    /**
     * 0 stands for a missing extra and makes onCreate finish the screen.
     */
    private int orderNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The loading dialog is dismissed on both success and failure. Only success finishes the
     * activity; failure keeps the input so the user can retry.
     */
    private void submitComplaint(int orderNum, String labels, String content) {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();

        params.putInt("orderNum", orderNum);
        params.put("label", labels);
        params.put("content", content);

        BravoNixNetworkApi.createService(BravoNixService.class).complainOrder(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                DialogUtils.dismissLoading(ComplaintActivity.this, TAG);
                CommonUtils.showToast("投诉成功，客服已受理");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.dismissLoading(ComplaintActivity.this, TAG);
                CommonUtils.showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initView() {
        mTvTitle.setText("投诉");//设置标题
        mBtnCommonTitleRight.setText("呼叫客服");//设置右上角显示
        mBtnCommonTitleRight.setVisibility(View.VISIBLE);
        mBtnCommonTitleRight.setTextColor(getResources().getColor(R.color.brand));
        // When the scroll view changes size, for example when the keyboard appears, it scrolls to
        // the bottom and focuses the detail field, but only once the window's decor view exists.
        mScrollView.setmOnOnSizeChangedListener(new EditScorllView.OnSizeChangedListener() {
            @Override
            public void onSizeChanged() {
                if (getWindow().peekDecorView() != null) {
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    mEtComplaintDetail.requestFocus();
                }
            }
        });

        // Gives the submit button the initial focus instead of the detail field.
        mBtnSubmit.requestFocus();

        // Reaches two levels up from the list and allows that ancestor to intercept touch events
        // again.
        mLvComplaint.getParent().getParent().requestDisallowInterceptTouchEvent(false);
        mLvComplaint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.toggle(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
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
            public void afterTextChanged(Editable s) {//限制输入的最大字数
                // Text longer than 120 characters is replaced by its first 120. That setText fires
                // this watcher again with length 120, and the label then shows 0 remaining. For 30
                // characters the label shows 90.
                if (s.length() > 120) {
                    mEtComplaintDetail.setText(s.subSequence(0, 120));

                } else {
                    int remaining = 120 - s.length();
                    String hint = "还剩" + remaining + "字";

                    mTvLengthCanInput.setText(hint);
                }
            }
        });
    }

    private void loadComplaintItems() {
        List<ComplaintInfo> items = new ArrayList<>();

        // One unselected item per array entry, in array order, so a row position equals the index
        // that toggle uses.
        String[] texts = getResources().getStringArray(R.array.complaint);
        for (int i = 0; i < texts.length; i++) {
            ComplaintInfo item = new ComplaintInfo(texts[i], false);

            items.add(item);
        }

        adapter = new ComplaintAdapter(this, items);
        mLvComplaint.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Yields 0 when the extra is absent.
        orderNum = getIntent().getIntExtra("orderNum", 0);

        // finish does not stop onCreate, but the else branch keeps the list and views from being
        // set up.
        if (orderNum == 0) {
            finish();
        } else {
            loadComplaintItems();
            initView();//初始化界面
        }
    }

    /**
     * 展示投诉界面
     *
     * @param context 上下文环境
     */
    public static void start(Context context, int orderNum) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        intent.putExtra("orderNum", orderNum);

        context.startActivity(intent);
    }

    /**
     * 拨打电话
     *
     */
    private void dialPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @OnClick({R.id.common_right_button, R.id.back_barbutton, R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One handler serves three buttons; the analytics call after the switch runs for each of
        // them.
        switch (view.getId()) {
            case R.id.back_barbutton:
                finish();
                break;
            case R.id.common_right_button:
                //呼叫客服
                dialPhone("400-000-0000");
                break;
            case R.id.btn_submit:
                //提交数据

                StringBuilder labels = new StringBuilder();
                // Prepends a comma to every selected reason. Selecting A and C gives ",A,C", and
                // removing the first comma below leaves "A,C".
                for (ComplaintInfo item : adapter.getList()) {
                    if (item.selected) {
                        LogUtils.debug(TAG, item.text);
                        labels.append("," + item.text);//有多个选项时用逗号分隔
                    }
                }
                // Strips the leading comma only when something was appended. An empty result then
                // means no reason is selected, and that blocks submission.
                if (!TextUtils.isEmpty(labels.toString()))
                    labels = labels.deleteCharAt(0);//删除第一个逗号
                if (TextUtils.isEmpty(labels.toString())) {
                    CommonUtils.showToast("请至少选一个原因");//提示至少选择一个
                } else {
                    // The detail text may be empty; only at least one reason is required.
                    submitComplaint(orderNum, labels.toString(), mEtComplaintDetail.getText().toString().trim());
                }
                break;
            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * text comes from the string array; selected starts false and is flipped only by toggle.
     */
    private class ComplaintInfo {
        String text = "";
        boolean selected = false;

        public ComplaintInfo(String text, boolean selected) {
            super();
            this.text = text;
            this.selected = selected;
        }
    }

    private class ComplaintAdapter extends CommonAdapter<ComplaintInfo> {


        public ComplaintAdapter(Context context, List<ComplaintInfo> list) {
            super(context, list);
        }

        /**
         * index is the tapped row position. The whole list is redrawn so the row's color and check
         * icon update.
         */
        public void toggle(int index) {
            ComplaintInfo item = dataList.get(index);
            item.selected = !item.selected;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // CommonViewHolder reuses convertView when it is given, so recycled rows can arrive
            // carrying an earlier row's state.
            CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent, R.layout.item_complaint, position);
            ComplaintInfo info = dataList.get(position);

            TextView titleText = (TextView) viewHolder.getView(R.id.tv_title);
            titleText.setText(info.text);
            // Both branches set the text color and the icon's visibility, so a recycled row never
            // keeps a previous row's selected look.
            if (info.selected) {
                titleText.setTextColor(getResources().getColor(R.color.remind));
                viewHolder.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(getResources().getColor(R.color.text_main));
                viewHolder.getView(R.id.iv_select).setVisibility(View.GONE);
            }
            return viewHolder.getRootView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard only when the activity is finishing, not on an ordinary pause such as
        // opening the dialer.
        if (isFinishing()) {
            InputMethodUnitls.hideKeyboard(mEtComplaintDetail);
        }
    }
}
