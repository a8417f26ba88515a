/*
 * Shows the user's orders as three swipeable tabs under a header with a back button. onCreate sets
 * up the header and builds a pager adapter over three fragment classes, then ties the tab strip to
 * the pager. getResources is overridden so resource lookups run against a default configuration.
 * onDestroy unregisters the activity from the default EventBus.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.fragment.OrderListFragmentType1;
import cn.bravonix.housemoving.newlevel.fragment.OrderListFragmentType2;
import cn.bravonix.housemoving.newlevel.fragment.OrderListFragmentType3;
import cn.bravonix.housemoving.ui.base.FastActivity;

import com.jaeger.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表
 */

public class OrderListActivity extends FastActivity {
    public static void startOrderList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * These fields are filled by the generated binding class, so they stay null until binding runs
     * and become null again after unbind.
     */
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
    ViewPager viewPager;

    @Override
    protected void initViews() {
        //更改状态栏颜色
        StatusBarUtil.j(this, Color.parseColor("#ffffff"), 0);
        //更改状态栏字体颜色
        StatusBarUtil.u(this);

    }

    @Override
    public Resources getResources() {
        // Each call resets the resources to a default Configuration, so settings such as the
        // user's font scale give way to defaults; the null check skips the reset when no resources
        // are returned.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        if (resources != null) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化顶部title部分
        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        centerTextView.setText("我的订单");

        //初始化顶部返回部分
        leftTextView.setVisibility(View.GONE);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.drawable.icon_back1);
        // Tapping the back icon finishes this activity, returning to the screen that started it.
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        });

        //初始化顶部右边
        rightTextView.setVisibility(View.GONE);
        rightImageView.setVisibility(View.GONE);

        //初始化tab部分
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("全部", OrderListFragmentType1.class)
                .add("服务中", OrderListFragmentType2.class)
                .add("待评价", OrderListFragmentType3.class)
                .create()
        );

        // The limit counts pages kept on each side of the current one; three tabs have at most two
        // neighbours, so all three fragments stay alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // Page positions follow the add order: 0 all orders, 1 in service, 2 awaiting review, each
        // backed by its numbered fragment class.
        viewPager.setAdapter(adapter);
        // The tab strip reads titles and page count from the pager's adapter, so the adapter must
        // be set first.
        smartTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.activity_order_list;
    }

}
