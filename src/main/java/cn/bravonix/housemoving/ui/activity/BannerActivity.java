/*
 * Shows a full-screen, auto-rotating pager of campaign images passed in through the launching
 * Intent and opens a campaign's page in WebViewActivity when its image is tapped. onCreate reads
 * the list into shareInfos, and setupBanner builds one ImageView per entry, attaches them through
 * GuideAdapter and wires the dot indicator. Rotation is a loop between scrollHandler and the
 * page-change listener: the handler advances the pager, and each page selection queues the next
 * message. The pending message is cancelled in onDestroy, and closing the screen posts a
 * NoticePressionEvent on the default EventBus.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.eventbusmode.NoticePressionEvent;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.ui.base.BaseActivity;
import cn.bravonix.housemoving.ui.view.BannerViewIndicator;
import cn.bravonix.housemoving.utils.CommonUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.banner_viewgroup)
    ViewPager banner_viewpager;
    @BindView(R.id.line)
    View line;

    /**
     * Milliseconds between automatic page advances, used both for the first message and for each
     * one queued after a page selection.
     */
    private final long autoScrollDelay = 3000;
    private final int scrollMessage = 1;
    private List<View> pageViews;
    private List<ShareInfoData> shareInfos;
    private Context context;
    private String TAG = "BannerView";
    @BindView(R.id.banner_point)
    BannerViewIndicator mBannerPoint;

    //自动滚动轮播处理
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Moves one page forward and wraps at the end, so with 3 pages the order is 0, 1, 2,
            // 0. Nothing is queued here: the page change fires onPageSelected, which schedules the
            // next message.
            if (msg.what == scrollMessage) {
                int count = banner_viewpager.getAdapter().getCount();
                if (banner_viewpager.getCurrentItem() == count - 1) {
                    banner_viewpager.setCurrentItem(0);
                } else {
                    banner_viewpager.setCurrentItem(banner_viewpager.getCurrentItem() + 1);
                }

            }
        }
    };

    /**
     * Needs shareInfos to be set first, because buildPageViews iterates it. The adapter is set
     * before the indicator is bound to the pager.
     */
    private void setupBanner() {

        this.buildPageViews();
        PagerAdapter adapter = new GuideAdapter();
        banner_viewpager.setAdapter(adapter);

        mBannerPoint.setViewPager(banner_viewpager, R.drawable.banner_activity_indicator_selector);

        // Dots only appear when there is something to page between. With one page the indicator is
        // INVISIBLE, so it still takes up layout space.
        if (pageViews.size() > 1) {
            mBannerPoint.setVisibility(View.VISIBLE);
        } else {
            mBannerPoint.setVisibility(View.INVISIBLE);
        }

        this.addPageChangeListener();
        this.banner_viewpager.setCurrentItem(0);
        adapter.notifyDataSetChanged();

        // No first message is sent for a single page, and since the handler never re-arms itself,
        // rotation stays off for the screen's lifetime.
        if (pageViews.size() > 1) {
            // 开启轮播功能
            scrollHandler.sendEmptyMessageDelayed(scrollMessage, autoScrollDelay);

        }
    }

    private void back() {
        finish();
    }

    /**
     * Every selection, from a swipe or from the handler, drops any pending advance and starts a
     * fresh 3000 ms wait. A manual swipe therefore resets the countdown instead of stacking a
     * second message.
     */
    public void addPageChangeListener() {
        this.banner_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 中断正在倒计时发送的handle消息
                scrollHandler.removeMessages(scrollMessage);
                // 开启新的定时任务，在三秒后发送handle消息
                scrollHandler.sendEmptyMessageDelayed(scrollMessage, autoScrollDelay);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * Builds one ImageView per entry in list order, so the index in pageViews, the index in
     * shareInfos and the position captured by each click listener all refer to the same campaign.
     */
    public void buildPageViews() {

        this.pageViews = new ArrayList<>();

        for (int i = 0; i < shareInfos.size(); i++) {

            final String descriptionUrl = shareInfos.get(i).getDescriptionUrl();
            String contentUrl = shareInfos.get(i).getContentUrl();

            ImageView temp = new ImageView(this);

            // The picture shown is descriptionUrl. The page opened on tap comes from contentUrl.
            ImageLoad.load(getApplicationContext(),temp,descriptionUrl);

            final int position = i;
            temp.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    if (!TextUtils.isEmpty(descriptionUrl)) {//跳转之前先判断地址是否为空
                        // Positions 0, 1 and 2 send activity events 1 to 3. Any later position
                        // reuses the first event name, so the fourth banner is counted as
                        // "cargoHome_activities1".
                        switch (position) {
                            case 0:
                                CommonUtils.trackEvent("cargoHome_activities1");
                                break;
                            case 1:
                                CommonUtils.trackEvent("cargoHome_activities2");
                                break;
                            case 2:
                                CommonUtils.trackEvent("cargoHome_activities3");
                                break;
                            default:
                                CommonUtils.trackEvent("cargoHome_activities1");
                                break;
                        }

                        // Opens the campaign's contentUrl with the title "活动详情". The share button
                        // is enabled only when right_share_btn equals 1, and the whole entry is
                        // handed over for sharing.
                        WebViewActivity.startWebViewWithShare(BannerActivity.this, shareInfos.get(position).getContentUrl(), "活动详情",shareInfos.get(position).getRight_share_btn()==1 ? true : false, shareInfos.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            this.pageViews.add(temp);

        }
    }

    //设置banner中的activity不跟随系统设置字体大小变化
    @Override
    public Resources getResources() {
        // Each call resets a fresh default Configuration onto the resources, so the system font
        // scale and the other configuration fields are replaced with defaults before any caller
        // reads them.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        if(res!=null){
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }

    /**
     * Serves the prebuilt pageViews. A page is identified by the View object itself, which is why
     * isViewFromObject compares references.
     */
    public class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Pages are never removed from the container, so every view stays attached once it has
         * been added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts at index 0 and ignores any exception from addView, then returns the same
            // view. The pager still gets a matching key even if the view is already attached.
            try {
                container.addView(pageViews.get(position), 0);

            } catch (Exception e) {
            }
            return pageViews.get(position);
        }

    }

    /**
     * Back goes through the same back() as the close button, so both paths only finish the
     * activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        context = this;

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               back();
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Expects a parcelable ArrayList under the key "banner".
        shareInfos = getIntent().getParcelableArrayListExtra("banner");


        // A missing list ends the screen before setupBanner runs, because that method would
        // otherwise iterate a null list.
        if (shareInfos == null) {
            this.finish();
            return;
        }
        this.setupBanner();

        CommonUtils.trackEvent("cargoHome_activities");
    }


    @Override
    protected void onDestroy() {
        //清除自身开启的轮播定时任务
        scrollHandler.removeMessages(scrollMessage);
        super.onDestroy();
    }



    //关闭页面时发送一条推送关闭弹框
    @Override
    protected void onStop() {
        super.onStop();
        // Posts only when the activity is really closing, not when it is merely backgrounded.
        if (isFinishing()) {
            EventBus.getDefault().post(new NoticePressionEvent(true));
        }
    }
}
