/*
 * Covers what Main2Activity's pager shows on a start. The first run shows a city pick, and picking
 * a city stores it and leaves a single page, so a later start opens on the home page. A failed
 * city load shows a reload button. Once a splash has been downloaded during a WelcomeActivity
 * start, the next start shows it first, and skipping it leaves one page. firstPage and pageCount
 * read the pager through its adapter.
 */
package cn.bravonix.housemoving.start;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.newlevel.fragment.HomeFragment;
import cn.bravonix.housemoving.newlevel.fragment.ImageOrVideoFragment;
import cn.bravonix.housemoving.newlevel.fragment.SelectCurrentCityFragment;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.activity.WelcomeActivity;

import com.tencent.mmkv.MMKV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-run city pick and the splash page, on Main2Activity's pager. */
public class FirstRunTest extends BackendTest {

    private static Fragment firstPage(Main2Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the adapter for the fragment at position 0, the page the pager shows first.
        return (Fragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    private static int pageCount(Main2Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount();
    }

    @Test
    public void pickingACityOnTheFirstRunSavesItAndALaterStartGoesStraightHome() throws Exception {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        Fragment cityPage = firstPage(main);
        assertTrue(cityPage instanceof SelectCurrentCityFragment);
        GridView cities = cityPage.getView().findViewById(R.id.city_gridview);
        // Stays -1 when 上海 is not in the grid; the last match wins if it appears twice.
        int shanghai = -1;
        for (int i = 0; i < cities.getCount(); i++) {
            if ("上海".equals(cities.getItemAtPosition(i))) {
                shanghai = i;
            }
        }
        // A real row view is passed so that the click reaches the grid's item-click handling with
        // a view, as a touch would.
        cities.performItemClick(cities.getAdapter().getView(shanghai, null, cities), shanghai, shanghai);
        settle();

        assertEquals("上海", ConfigUtils.getInstance(main).getString(ConfigEnum.CURRECT_CITY));
        assertTrue(new StorageCityAttribute().get().getOpenCitys().contains("上海"));
        // Once a city is picked, the city page is no longer part of the pager, which keeps one
        // page.
        assertEquals(1, pageCount(main));
        Main2Activity again = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertTrue(firstPage(again) instanceof HomeFragment);
    }

    @Test
    public void aFailedCityLoadShowsReloadAndReloadLoadsTheCities() throws Exception {
        // The backend is down before the activity starts, so the first city load fails.
        backendDown();
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        // The page view is kept and reused after reload, since the grid refills inside the same
        // page.
        View page = firstPage(main).getView();
        View reload = page.findViewById(R.id.btn_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());

        backendUp();
        reload.performClick();
        settle();
        assertTrue(((GridView) page.findViewById(R.id.city_gridview)).getCount() > 0);
    }

    @Test
    public void aDownloadedSplashShowsOnTheNextStartUntilSkipped() throws Exception {
        // Stores a current city first, so this start runs without the city pick of a first run.
        ConfigUtils.getInstance(RuntimeEnvironment.getApplication()).putValue(ConfigEnum.CURRECT_CITY, "北京");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SplashSourceBean splash = null;
        // Waits up to 50 rounds for the splash entry to be saved and its image file written, since
        // the download ends asynchronously.
        for (int i = 0; i < 50 && (splash == null || splash.getLocalImage() == null
                || !new File(splash.getLocalImage()).exists()); i++) {
            settle();
            splash = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
        }
        assertTrue(new File(splash.getLocalImage()).exists());

        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Fragment splashPage = firstPage(main);
        assertTrue(splashPage instanceof ImageOrVideoFragment);
        // The countdown view also serves as the skip control; after skipping, the pager keeps one
        // page.
        splashPage.getView().findViewById(R.id.tv_count_down).performClick();
        settle();
        assertEquals(1, pageCount(main));
    }
}
