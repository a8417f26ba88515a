/*
 * Drives the campaign banners against the test backend through two paths. The first is the
 * campaign centre, which must store the campaign through StorageCurrentBanner and list it. The
 * second is the daily carousel that BannerManager starts. Both paths end on a click that must open
 * the same campaign page in WebViewActivity, and assertOpensCampaignPage checks that from the
 * started Intent.
 */
package cn.bravonix.housemoving.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.ShareInfoData;
import cn.bravonix.housemoving.newlevel.utils.BannerManager;
import cn.bravonix.housemoving.storage.StorageCurrentBanner;
import cn.bravonix.housemoving.ui.activity.BannerActivity;
import cn.bravonix.housemoving.ui.activity.BannerHistoryActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Campaign banners. */
public class BannerTest extends BackendTest {

    /**
     * The Intent both tests expect: WebViewActivity, the campaign HTML under the backend's files
     * path as Url, the fixed title, and RightImg true. The default is false, so a missing extra
     * fails the check.
     */
    private static void assertOpensCampaignPage(Intent page) {
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend().url() + "files/campaign-1.html", page.getStringExtra("Url"));
        assertEquals("活动详情", page.getStringExtra("Title"));
        assertTrue(page.getBooleanExtra("RightImg", false));
    }

    @Test
    public void campaignCentreListsStoresAndOpensTheCampaigns() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an Intent from the caller, so the test takes it back from the shadow
        // and builds the screen from it, which keeps whatever extras start sets.
        BannerHistoryActivity.start(caller);
        Intent start = shadowOf(caller).getNextStartedActivity();
        BannerHistoryActivity activity = Robolectric.buildActivity(BannerHistoryActivity.class, start).setup().get();
        settle();

        List<ShareInfoData> stored = new StorageCurrentBanner().get();
        assertEquals(1, stored.size());
        assertEquals("新用户搬家立减", stored.get(0).getOp_title());

        // The ListView is the first child inside the banner_listView container, hence
        // getChildAt(0). populateItems lets the shadow create the rows so that row 0 exists.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.banner_listView)).getChildAt(0);
        shadowOf(list).populateItems();
        android.view.View row = list.getChildAt(0);
        assertEquals("新用户搬家立减", ((TextView) row.findViewById(R.id.banner_history_desc)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertOpensCampaignPage(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dailyCarouselShowsOncePerDayAndItsPageOpensTheCampaign() throws Exception {
        BannerHistoryActivity host = Robolectric.buildActivity(BannerHistoryActivity.class).setup().get();
        settle();
        // Drops the intents started while the host was set up, so the next started activity can
        // only come from checkAndShowBanner.
        shadowOf(host).clearNextStartedActivities();
        new BannerManager().checkAndShowBanner(host);
        settle();
        Intent carousel = shadowOf(host).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), carousel.getComponent().getClassName());
        // A second check on the same day must start nothing.
        new BannerManager().checkAndShowBanner(host);
        settle();
        assertNull(shadowOf(host).getNextStartedActivity());

        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, carousel).setup().get();
        ViewPager pager = banner.findViewById(R.id.banner_viewgroup);
        assertEquals(1, pager.getAdapter().getCount());
        // The page shows the campaign's descriptionUrl as its picture.
        List<ShareInfoData> shown = carousel.getParcelableArrayListExtra("banner");
        assertEquals(backend().url() + "files/campaign-1.png", shown.get(0).getDescriptionUrl());
        pager.getChildAt(0).performClick();
        assertOpensCampaignPage(shadowOf(banner).getNextStartedActivity());
    }
}
