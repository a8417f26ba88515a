/*
 * Screen where a logged-in user types feedback and sends it to the server. A live counter under
 * the text box shows how many of the 250 characters remain, recomputed after every edit.
 * Submitting rejects blank text. Otherwise it posts the text and the stored user's phone, holds a
 * cancelable loading dialog, and closes the screen only when the server answers with ret 0.
 */
package cn.bravonix.housemoving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.SimpleTextChangeListener;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.AddSuggestSuccess;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;
import cn.bravonix.housemoving.utils.DialogUtils;

public class SuggestActivity extends FastActivity {
    /**
     * Character budget for the remaining-count label, which shows maxLength minus the current text
     * length.
     */
    private final int maxLength = 250;
    private static final String TAG = SuggestActivity.class.getSimpleName();

    @BindView(R.id.common_title)
    TextView tvTitle;

    @BindView(R.id.edtSuggest)
    EditText edtSuggest;

    @BindView(R.id.tvLeft)
    TextView tvLeft;

    public static void launch(Activity activity) {
        // The screen opens only when ensureLoggedIn returns true; otherwise nothing is started
        // here.
        if (new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            activity.startActivity(new Intent(activity, SuggestActivity.class));
        }
    }

    @Override
    protected void initViews() {

    }

    /**
     * Reads tvTitle, tvLeft and edtSuggest, so these views must already be bound when onCreate
     * calls it.
     */
    private void init() {
        tvTitle.setText("意见及建议");
        tvLeft.setText(String.format(getResources().getString(R.string.remark_page_size),maxLength+""));
        edtSuggest.addTextChangedListener(new SimpleTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                int len = 0;
                if (editable != null) {
                    len = editable.length();
                }
                // Example: with 40 characters typed, the label is formatted with "210". A null
                // editable counts as zero, which shows the full 250.
                tvLeft.setText(String.format(getResources().getString(R.string.remark_page_size),(maxLength-len)+""));
            }
        });

    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.submit)
    void submit() {
        String suggest = edtSuggest.getText().toString();
        // Whitespace-only input counts as empty, but the untrimmed text is what gets sent as
        // content.
        if (!TextUtils.isEmpty(suggest.trim())) {
            DialogUtils.showLoadingWithCancelable(this, true);
            RequestParams params = new RequestParams();
            params.put("content", suggest);
            // Without a stored user, the phone parameter is sent as an empty string instead of
            // being left out.
            params.put("phone", new StorageUser().get() == null ? "" : new StorageUser().get().getTelephone());
            BravoNixService apiService = BravoNixNetworkApi.createService(BravoNixService.class);
            apiService.addSuggest(params).compose(RxHelper.composeWithActivity(context)).subscribe(new BaseObserver<AddSuggestSuccess>() {
                @Override
                public void onSuccess(AddSuggestSuccess addSuggestSuccess) {
                    DialogUtils.dismissLoading(SuggestActivity.this, TAG);

                    // Any other ret, or a null body, leaves the screen open with the dialog
                    // dismissed and no toast.
                    if (addSuggestSuccess != null && addSuggestSuccess.getRet() == 0) {
                        CommonUtils.showToast("反馈成功");
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable e, String msg) {
                    DialogUtils.dismissLoading(SuggestActivity.this, TAG);
                    CommonUtils.showToast(msg);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            CommonUtils.showToast("建议内容不能为空");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
