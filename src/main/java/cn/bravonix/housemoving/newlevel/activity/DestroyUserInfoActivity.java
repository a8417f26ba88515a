/*
 * Account-deletion screen. It shows the stored user's phone number, partly masked, in its heading,
 * and after confirmation in a dialog it sends a deletion request to the server. Only when that
 * request succeeds does it log the user out and close. getLayoutId and initViews are overrides for
 * the base class, and onCreate, after the base call, sets up the title bar and the click handlers.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.http.utils.RxHelper;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.dialog.DialogDestUsrInfo;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.base.FastActivity;

import com.jaeger.library.StatusBarUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DestroyUserInfoActivity extends FastActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.dest_title)
    TextView destTitle;
    @BindView(R.id.dest_content)
    TextView destContent;
    @BindView(R.id.dest_content_list)
    TextView destContentList;
    @BindView(R.id.dest_sure)
    Button destSure;

    /**
     * Takes no extras, because the screen reads the user from local storage itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DestroyUserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.j(this, this.getResources().getColor(R.color.common_title_head_bg), 0);
        StatusBarUtil.u(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used straight after this call, so they must already be set once the
        // base onCreate returns.
        super.onCreate(savedInstanceState);
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);
        ivCenter.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setTextColor(getResources().getColor(R.color.color_three));
        tvCenter.setText("注销账户");
        ivLeft.setImageResource(R.drawable.icon_back1);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With no stored user or no phone number, the heading keeps the text from the layout.
        User user = new StorageUser().get();
        if (null != user && null != user.getTelephone()) {
            // Masking needs at least 11 characters. It keeps characters 0 to 2 and everything from
            // index 7, so 13812345678 becomes 138****5678, and shorter values are shown unmasked,
            // which also keeps both substring calls in range.
            if (user.getTelephone().length() >= 11) {
                // Mask the middle digits of the phone number
                String tel = user.getTelephone();
                String sTel = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
                destTitle.setText("注销" + sTel + "所绑定的账号");
            } else {
                destTitle.setText("注销" + user.getTelephone() + "所绑定的账号");
            }
        }

        destSure.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A new dialog is built on each tap, and nothing is sent unless the dialog calls
                // onConfirm.
                DialogDestUsrInfo dialog = new DialogDestUsrInfo(DestroyUserInfoActivity.this);
                dialog.setOnExitPay(new DialogDestUsrInfo.OnExitPay() {
                    @Override
                    public void onConfirm() {
                        // Sends the deletion request built from a new RequestParams and passed
                        // through the RxHelper composition before subscribing.
                        BravoNixNetworkApi.createService(BravoNixService.class).destructAccount(new RequestParams()).compose(RxHelper.composeWithActivity(context))
                                .subscribe(new BaseObserver<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // Runs only on success; logout comes before finish, so the
                                        // user is logged out before the screen closes.
                                        LoginManager.logout();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(Throwable e, String errorMsg) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                    }
                });
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        // Layout resource given to the base class for this screen; it must contain every id bound
        // by the fields above.
        return R.layout.activity_destroy_user;
    }

}
