/*
 * Hosts the app's main pager, filling it with up to three pages in a fixed order: a splash page
 * when a cached splash image or video file still exists, a city-selection page when no current
 * city is saved, and then the home page. onCreate binds the views, registers with EventBus,
 * records the screen size and only then builds the pager, because the pager code needs the bound
 * view. Any MessageWrap event drops the first page, so the user moves on from the splash or city
 * page. The activity unregisters from EventBus in onDestroy.
 */
package cn.bravonix.housemoving.newlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.MessageWrap;
import cn.bravonix.housemoving.newlevel.adapter.CustomFragemntPageAdapter;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.newlevel.fragment.HomeFragment;
import cn.bravonix.housemoving.newlevel.fragment.ImageOrVideoFragment;
import cn.bravonix.housemoving.newlevel.fragment.SelectCurrentCityFragment;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.newlevel.view.NoScrollViewPager;
import cn.bravonix.housemoving.ui.base.FastActivity;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.jaeger.library.StatusBarUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.qiniu.android.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Main2Activity extends FastActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by Butter Knife in onCreate, before initViewPager reads it.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager noScrollViewPager;

    /**
     * Created in initViewPager; onMessage also uses it to remove pages.
     */
    CustomFragemntPageAdapter pageAdapter;

    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;

    /**
     * Created with the activity, so the same home page instance is added to the pager.
     */
    private HomeFragment homeFragment = HomeFragment.newInstance();

    private static final String TAG = "Main2Activity";

    /**
     * Static and set in onCreate, so other code can read it without a reference to this activity.
     */
    public static int[] screenSize;

    /**
     * Adds pages in the order splash, city picker, home, so any page in front of home can be taken
     * off with removeFirst.
     */
    private void initViewPager() {
        pageAdapter = new CustomFragemntPageAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        //判断启动页资源文件是否存在，如果存在则添加

        SplashSourceBean splashResource = MMKV.defaultMMKV().decodeParcelable("splash",
                SplashSourceBean.class);
        // decodeParcelable returns null when nothing was stored under "splash", and then no splash
        // page is added.
        if (splashResource != null) {
            boolean imageExist = false;
            boolean videoExist = false;

            // type 1: video, type 0: image
            if (splashResource.getType() == 1) {
                if (!StringUtils.isNullOrEmpty(splashResource.getLocalVideo())) {
                    videoExist = new File(splashResource.getLocalVideo()).exists();
                }
            }
            if (splashResource.getType() == 0) {
                if (!StringUtils.isNullOrEmpty(splashResource.getLocalImage())) {
                    imageExist = new File(splashResource.getLocalImage()).exists();
                }
            }

            // A missing cached file means the splash page is skipped instead of showing nothing.
            if (imageExist || videoExist) {
                pageAdapter.addFragment(ImageOrVideoFragment.newInstance());
            }
        }


        String currectCity = ConfigUtils.getInstance(context).getString(ConfigEnum.CURRECT_CITY);

        // A city page appears only when no city has been saved yet.
        if (TextUtils.isEmpty(currectCity)) {
            pageAdapter.addFragment(SelectCurrentCityFragment.newInstance());
        }
        pageAdapter.addFragment(homeFragment);
        // A limit of 3 keeps every page (at most three are added) in memory at once.
        noScrollViewPager.setOffscreenPageLimit(3);

        noScrollViewPager.setAdapter(pageAdapter);

        noScrollViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, Main2Activity.class));
    }

    @Override
    protected void initViews() {
        StatusBarUtil.H(this, 0, null);
        StatusBarUtil.u(this);
    }

    /**
     * Runs on the main thread, and any MessageWrap removes the first page, whatever the message
     * holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageWrap message) {
        pageAdapter.removeFirst();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background before the default back handling runs.
        moveTaskToBack(true);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initViewPager, which uses noScrollViewPager.
        ButterKnife.bind(this);

        // Registered before the pager is built; onDestroy undoes this registration.
        EventBus.getDefault().register(this);

        screenSize = CommonUtils.getScreenSize(this);

        initViewPager();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }
}
