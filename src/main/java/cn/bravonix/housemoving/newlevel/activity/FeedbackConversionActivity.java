/*
 * Shows one feedback thread as a chat-style list and lets the user post replies to it. The
 * feedback id comes from the "fbid" intent extra that launch sets. loadConversions fetches the
 * detail, rebuilds the shared conversions list with the original feedback first and the replies
 * after, and refreshes the adapter that wraps that same list. onResume shows a progress dialog and
 * reloads each time the screen comes to the foreground, and a successful reply triggers another
 * reload. A failed load closes the screen.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.adapter.FeedbackConversionAdapter;
import cn.bravonix.housemoving.newlevel.beans.FeedbackConversionInfoBean;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackConversionActivity extends BaseActivity {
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
    @BindView(R.id.rcv_conversion)
    RecyclerView rcvConversion;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_input_bar)
    LinearLayout llInputBar;
    /**
     * Created anew on each onResume. loadConversions dismisses it on success and cancels it in
     * onFinish.
     */
    private ProgressDialog progressDialog;
    private FeedbackConversionAdapter adapter;
    private Context context;
    /**
     * Sent as "fbid" with every request. It is 0 when the intent carries no such extra.
     */
    private int feedbackId;
    /**
     * Backing list shared with the adapter by reference. It is only cleared and refilled in place,
     * never reassigned, so notifyDataSetChanged picks up the new rows.
     */
    private List<FeedbackConversionInfoBean.DetailsBean> conversions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_conversion);
        // Must follow setContentView so the @BindView fields resolve, because everything below
        // uses them.
        ButterKnife.bind(this);
        context = this;
        feedbackId = getIntent().getIntExtra("fbid", 0);
        // Sets up the shared title bar: a centred text title, a back icon on the left, and the
        // right side hidden.
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("我的反馈");
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts on the empty list. The first load happens in onResume, which runs
        // after onCreate.
        adapter = new FeedbackConversionAdapter(conversions);
        rcvConversion.setLayoutManager(new LinearLayoutManager(context));
        rcvConversion.setAdapter(adapter);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only zero-length text, so a reply made only of spaces
                // passes and is sent.
                if (TextUtils.isEmpty(etFeedbackContent.getText())) {
                    ToastHelper.showToast(context, "回复内容不能为空");
                    return;
                }
                submitReply(etFeedbackContent.getText().toString());
            }
        });
    }

    /**
     * Disables the button while the request is in flight, so repeated taps send nothing until
     * onFinish turns it back on.
     */
    private void submitReply(String content) {
        btnSubmit.setEnabled(false);
        RequestParams params = new RequestParams();
        // The id goes out as a string, so 42 becomes "42".
        params.put("fbid", feedbackId + "");
        params.put("content", content);
        BravoNixNetworkApi.createService(BravoNixService.class)
                .replyFeedback(params)
                .compose(RxHelper.composeWithActivity(mContext))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Reloads the whole thread instead of appending the reply locally, so the
                        // list shows what the server stored. The input is cleared only here, so a
                        // failed reply keeps the typed text.
                        loadConversions();
                        etFeedbackContent.setText("");
                    }

                    @Override
                    public void onFailure(Throwable throwable, String s) {
                        ToastHelper.showToast(context, "回复失败，请稍后重试！");
                    }

                    @Override
                    public void onFinish() {
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    private void loadConversions() {
        RequestParams params = new RequestParams();
        params.put("fbid", feedbackId + "");
        BravoNixNetworkApi.createService(BravoNixService.class).getFeedbackDetail(params).compose(RxHelper.composeWithActivity(mContext)).subscribe(new BaseObserver<FeedbackConversionInfoBean>() {
            @Override
            public void onSuccess(FeedbackConversionInfoBean feedbackConversionInfoBean) {
                // Without fbinfo nothing changes: the old list stays and the dialog is not
                // dismissed in this branch.
                if (feedbackConversionInfoBean != null && feedbackConversionInfoBean.getFbinfo() != null) {
                    List<FeedbackConversionInfoBean.DetailsBean> details = feedbackConversionInfoBean.getDetails();
                    conversions.clear();
                    // the original feedback is shown as the first message
                    FeedbackConversionInfoBean.DetailsBean feedback = new FeedbackConversionInfoBean.DetailsBean();
                    // The opening entry is built locally from fbinfo's creation time and text,
                    // with content type 0, and always sits at index 0.
                    feedback.setContentType(0);
                    feedback.setCreateTime(feedbackConversionInfoBean.getFbinfo().getCreate_time());
                    feedback.setMessage(feedbackConversionInfoBean.getFbinfo().getContent());
                    conversions.add(feedback);
                    // Null details leaves only the opening entry, so a feedback with no replies
                    // yields a one-item list.
                    if (details != null) {
                        conversions.addAll(details);
                    }
                    adapter.notifyDataSetChanged();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Throwable throwable, String s) {
                // A load failure shows a toast and closes the screen, including when the load is
                // the refresh after a successful reply.
                ToastHelper.showToast(context, "加载失败，请稍后重试!");
                finish();
            }

            @Override
            public void onFinish() {
                progressDialog.cancel();
                // Scrolls to the newest entry at the last index. With the opening entry plus two
                // replies, that is position 2.
                rcvConversion.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

    }

    /**
     * Opens the thread for feedback id. The extra key must match the "fbid" that onCreate reads.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, FeedbackConversionActivity.class);
        intent.putExtra("fbid", id);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any dialog left from an earlier resume before the reference is replaced, so
        // the old one is not left showing with no field pointing to it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Shows an indeterminate spinner that the reload below dismisses.
        progressDialog = ProgressDialog.show(context, "", "加载中，请稍后……", true);

        loadConversions();
    }
}
