/*
 * Screen where the user picks one of four feedback types, writes a text and sends both to the
 * server. onCreate sets up the title bar and wires four pieces: a live count of remaining
 * characters, four radio buttons made mutually exclusive by hand that record the choice in
 * selectedType, and a submit button that checks both inputs before sending them. The outcome of
 * the request is shown as a toast, and only a success closes the screen. After the first layout
 * pass the scroll view is moved back to its top.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.ToastHelper;

import com.jaeger.library.StatusBarUtil;

/**
 * 反馈界面
 */
public class AddFeedbackActivity extends FastActivity {

    /**
     * The view fields below are assigned by AddFeedbackActivity_ViewBinding from the ids in these
     * annotations, so they are null before binding and again after unbind.
     */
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
    @BindView(R.id.rb_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    @BindView(R.id.rb_type3)
    RadioButton rbType3;
    @BindView(R.id.rb_type4)
    RadioButton rbType4;
    @BindView(R.id.ll_types)
    LinearLayout llTypes;
    @BindView(R.id.ll_lable)
    LinearLayout llLable;
    @BindView(R.id.edtSuggest)
    EditText edtSuggest;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rdg_types)
    LinearLayout rdgTypes;
    @BindView(R.id.scl_content)
    ScrollView sclContent;
    /**
     * Feeds only the counter label, which shows this value minus the current text length; nothing
     * in this class limits how much can be typed.
     */
    private final int maxWords = 250;
    /**
     * -1 means no type has been chosen and blocks submission; a checked button sets it to 1–4, and
     * no code here sets it back to -1.
     */
    private int selectedType = -1;

    /**
     * Starts the screen with a plain intent and no extras; from a non-activity context Android
     * requires FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feedback;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, this.getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be assigned by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);

        // The title bar shows centred text and a back icon on the left; both right-side slots are
        // hidden.
        tvCenter.setVisibility(View.VISIBLE);
        ivCenter.setVisibility(View.GONE);
        tvCenter.setText("我的反馈");

        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back1);

        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        // The back icon closes the screen without asking, so any typed text is lost.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the label before any typing, so it starts at the full 250.
        tvWords.setText(String.format(getResources().getString(R.string.remark_page_size), maxWords + ""));
        edtSuggest.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A null text counts as length 0; for example, 30 typed characters show 250 - 30 =
                // 220.
                int len = 0;
                if (editable != null)
                    len = editable.length();
                tvWords.setText(String.format(getResources()
                        .getString(R.string.remark_page_size), (maxWords - len) + ""));
            }

        });

        // These four buttons are not grouped in this code, so each listener unchecks the other
        // three itself. Those unchecks call the other listeners with isChecked false, which they
        // ignore, so there is no loop and selectedType keeps the latest choice.
        rbType1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType2.setChecked(false);
                    rbType3.setChecked(false);
                    rbType4.setChecked(false);
                    selectedType = 1;
                }
            }
        });
        rbType2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType1.setChecked(false);
                    rbType3.setChecked(false);
                    rbType4.setChecked(false);
                    selectedType = 2;
                }
            }
        });
        rbType3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType1.setChecked(false);
                    rbType2.setChecked(false);
                    rbType4.setChecked(false);
                    selectedType = 3;
                }
            }
        });
        rbType4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbType1.setChecked(false);
                    rbType2.setChecked(false);
                    rbType3.setChecked(false);
                    selectedType = 4;
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order, type first and then content, so only one toast
                // appears per tap.
                if (selectedType == -1) {
                    ToastHelper.showToast(context, "请选择反馈类型");
                    return;
                }
                // A text made only of spaces is not empty, so it passes this check.
                if (TextUtils.isEmpty(edtSuggest.getText())) {
                    ToastHelper.showToast(context, "请填写反馈内容");
                    return;
                }
                RequestParams params = new RequestParams();
                // The type is sent as its decimal string ("1" to "4") and the content exactly as
                // typed.
                params.put("type", selectedType + "");
                params.put("content", edtSuggest.getText().toString());
                // The request is built per tap, so each tap that passes the checks sends its own
                // request.
                BravoNixNetworkApi.createService(BravoNixService.class).addFeedback(params)
                        .compose(RxHelper.composeWithActivity(context))
                        .subscribe(new BaseObserver<Object>() {
                            // Nothing needs to happen when the request ends either way.
                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onFailure(Throwable e, String msg) {
                                // On failure the screen stays open with the text still in place,
                                // so the user can tap submit again.
                                ToastHelper.showToast(context, "反馈失败，请稍后重试！");
                            }

                            @Override
                            public void onSuccess(Object result) {
                                ToastHelper.showToast(context, "反馈成功！");
                                // Only a successful submission closes the screen.
                                finish();
                            }
                        });
            }
        });

        // This listener removes itself on the first layout pass, so only one jump to the top is
        // posted 200 ms later.
        sclContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                sclContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                sclContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sclContent.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 200);
            }
        });
    }
}
