/*
 * Shows a swipeable onboarding guide with three pages and sends the user to city selection when
 * they tap the enter button on the final page. onCreate inflates one page view per drawable in
 * guidePages, wires up each page's enter button, and hands the list to GuidePagerAdapter, which
 * sets each page's image when the ViewPager instantiates it. The indicator is bound to the same
 * ViewPager and is hidden on the last page, where the enter button shows instead. getResources is
 * overridden so resource lookups use a default configuration.
 */
package cn.bravonix.housemoving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.view.BannerViewIndicator;
import cn.bravonix.housemoving.ui.view.ViewBuilder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {


    /**
     * Page order and count come from this array, and the adapter indexes it by pager position, so
     * it must stay the same length as pageViews.
     */
    private static final int[] guidePages = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};
    private List<View> pageViews;
    private ViewPager viewPager;
    private TextView enterButton;
    private static final String TAG = GuideActivity.class.getSimpleName();
    private GuidePagerAdapter pagerAdapter;
    private BannerViewIndicator bannerIndicator;

    /**
     * Launches city selection with both flags set, then finishes so Back does not return to the
     * guide.
     */
    private void goToCitySelect() {
        SelectCurrentCityActivity.launch(this, true, true);
        finish();
    }


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        // makeRestartActivityTask starts the guide as the root of a fresh task and clears any
        // activities already in that task.
        Intent restartIntent = Intent.makeRestartActivityTask(intent
                .getComponent());
        context.startActivity(restartIntent);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // setToDefaults resets values such as font scale and locale, so the guide renders the same
        // whatever the device settings are; the reset is written into the returned Resources on
        // every call.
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
        setContentView(R.layout.activity_guide_viewpager);
        initData();
        pageViews = new ArrayList<View>(guidePages.length);

        for (int i = 0; i < guidePages.length; i++) {
            View item = View.inflate(this, R.layout.guide_item, null);
            // enterButton is overwritten on each pass, so after the loop it refers to the last
            // page's button.
            enterButton = (TextView) item.findViewById(R.id.enter);
            // Only the last page (index 2 of three) shows the enter button; the others use GONE so
            // the button takes no space.
            if (i == guidePages.length - 1) {
                enterButton.setVisibility(View.VISIBLE);
            } else {
                enterButton.setVisibility(View.GONE);
            }
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(final View v) {
                    // Navigation runs before the analytics click tracking.
                    goToCitySelect();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            pageViews.add(item);
        }
        bannerIndicator = (BannerViewIndicator) findViewById(R.id.banner_indicator);
        pagerAdapter = new GuidePagerAdapter(pageViews);
        viewPager = (ViewPager) ViewBuilder.findView(this, R.id.activity_guide_viewpage);
        viewPager.setAdapter(pagerAdapter);
        bannerIndicator.setViewPager(viewPager);
        bannerIndicator.setChangerListener(new BannerViewIndicator.MyOnPagerChangerListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 of 3 is the last page, so the indicator is hidden there to leave room
                // for the enter button; swiping back makes it visible again.
                if (position == guidePages.length - 1) {
                    bannerIndicator.setVisibility(View.GONE);
                } else {
                    bannerIndicator.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {

    }

    static class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;

        GuidePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container and stays in pageViews, so it can be
            // added again later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // The image is set on every instantiation rather than at inflation, using the same
            // position index into guidePages.
            ImageView imageView = (ImageView) view.findViewById(R.id.top);
            imageView.setImageResource(GuideActivity.guidePages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

}
