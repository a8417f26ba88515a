package cn.bravonix.housemoving.newlevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.ui.view.ScrollControlViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * The earlier home screen as an Activity (activity_main): title bar, service tabs, functions
 * panel and the user drawer. Nothing starts it any more; Main2Activity with HomeFragment is the
 * home the launcher reaches. It shows its layout with the loading views hidden.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_center)
    ImageView centerImageView;
    @BindView(R.id.tv_center)
    TextView centerTextView;
    @BindView(R.id.iv_left)
    ImageView leftImageView;
    @BindView(R.id.tv_left)
    TextView leftTextView;
    @BindView(R.id.iv_right)
    ImageView rightImageView;
    @BindView(R.id.tv_right)
    TextView rightTextView;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewpager)
    ScrollControlViewPager viewPager;
    @BindView(R.id.btn_reload)
    Button reloadButton;
    @BindView(R.id.iv_loading)
    ImageView loadingImageView;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRelativeLayout;
    @BindView(R.id.view_gradient)
    View viewGradient;
    @BindView(R.id.iv_functions)
    ImageView ivFunctions;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rcv_functions)
    RecyclerView rcvFunctions;
    @BindView(R.id.ll_functions_panel)
    LinearLayout llFunctionsPanel;
    @BindView(R.id.tv_unread_red_point)
    TextView tvUnreadRedPoint;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.iv_sub_right)
    TextView ivSubRight;
    @BindView(R.id.title_center)
    ConstraintLayout centSelectCity;
    @BindView(R.id.smart_tab_linear)
    LinearLayout smartLinearLayout;
    @BindView(R.id.draw_recycler)
    RecyclerView drawRecycler;
    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    @BindView(R.id.draw_layout_left)
    RelativeLayout drawLayoutLeft;
    @BindView(R.id.iv_headIcon)
    ImageView headIcon;
    @BindView(R.id.left_tv_phone)
    TextView leftTvPhone;
    @BindView(R.id.user_info_top)
    LinearLayout userInfoTop;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        loadingRelativeLayout.setVisibility(View.GONE);
        llFunctionsPanel.setVisibility(View.GONE);
        centerTextView.setText(R.string.app_name);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
