/*
 * Drives Main2Activity and its HomeFragment against the test backend. A city saved in ConfigUtils
 * lets home open straight away; without one, the activity first shows a city grid. Helpers find
 * the home fragment's view, count the tabs in the SmartTabLayout strip, read the ViewPager's
 * current page, and tap grid or recycler items. The tests cover tab switching, the functions
 * panel, changing city, the drawer menu before and after login, the once-a-day banner, and
 * parceling the stored city config.
 */
package cn.bravonix.housemoving.home;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.AboutUsActivity;
import cn.bravonix.housemoving.newlevel.activity.FeedbacksActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.activity.OrderListActivity;
import cn.bravonix.housemoving.newlevel.activity.WalletActivity;
import cn.bravonix.housemoving.newlevel.adapter.DynamicFragmentAdapter;
import cn.bravonix.housemoving.newlevel.beans.CityAttributeBean;
import cn.bravonix.housemoving.newlevel.fragment.CommonMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.HighEndMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.HomeFragment;
import cn.bravonix.housemoving.newlevel.fragment.InternationalMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.LongDistanceMovingFragment;
import cn.bravonix.housemoving.newlevel.fragment.OfficeRelocationFragment;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.ui.activity.BannerActivity;
import cn.bravonix.housemoving.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.housemoving.ui.activity.SetActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, its tabs, functions panel, drawer, city change and daily banner; the city config it loads parcels whole. */
public class HomeTest extends BackendTest {

    private static void saveCity(String city) {
        // Saves the current city so the next Main2Activity opens home for it; tests that skip this
        // pick a city from the activity's city grid instead.
        ConfigUtils.getInstance(RuntimeEnvironment.getApplication()).putValue(ConfigEnum.CURRECT_CITY, city);
    }

    private static Main2Activity openMain() throws InterruptedException {
        // setup runs the activity through create, start and resume, and settle lets its loads
        // finish before the views are read.
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        return main;
    }

    private static View home(Main2Activity main) {
        // Returns the view of the first HomeFragment among the activity's fragments, and fails if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    private static int tabCount(View home) {
        // The strip's first child holds one view per tab, so its child count equals the number of
        // tabs.
        return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.smart_tab_layout)).getChildAt(0)).getChildCount();
    }

    private static Fragment shownPage(View home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // The adapter's fragment at the pager's current index is the page on screen.
        return ((DynamicFragmentAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
    }

    private static String city(View home) {
        return ((TextView) home.findViewById(R.id.tv_center)).getText().toString();
    }

    /** Lays the list out in full, as a frame would, and taps the item at the position. */
    private static void clickItem(RecyclerView list, int position) {
        // The width is fixed at 1080 and the height is left unspecified, so the list measures to
        // its content height and its items get holders before the tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void pick(GridView grid, String city) {
        // Matches the name against the adapter's items and taps through performItemClick, passing
        // the index as both position and id; a city not in the grid fails the test.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (city.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        throw new AssertionError(city + " not listed");
    }

    @Test
    public void afterTheFirstStartHomeShowsThePickedCityWithOneTabPerService() throws Exception {
        Main2Activity main = openMain();
        pick(main.findViewById(R.id.city_gridview), "成都");
        settle();
        View home = home(main);
        assertEquals("成都", city(home));
        // After the pick the title shows that city and the strip holds a single tab.
        assertEquals(1, tabCount(home));
    }

    /** The city config that home loads goes through a Parcel whole, with its services and scope cities. */
    @Test
    public void theLoadedCityConfigParcelsWithItsServices() throws Exception {
        saveCity("北京");
        // Opening home stores the city config, which StorageCityAttribute then returns.
        home(openMain());
        CityAttributeBean config = new StorageCityAttribute().get();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(config, 0);
        // The parcel is rewound to 0 after writing so the read starts at the written object;
        // recycle hands the parcel back afterwards.
        parcel.setDataPosition(0);
        CityAttributeBean copy = parcel.readParcelable(CityAttributeBean.class.getClassLoader());
        parcel.recycle();
        // The service count, the first service's first car name and the first scope city's name
        // must survive the round trip.
        assertEquals(config.getSetting().getService().size(), copy.getSetting().getService().size());
        assertEquals(config.getSetting().getService().get(0).getCar().get(0).getName(),
                copy.getSetting().getService().get(0).getCar().get(0).getName());
        assertEquals(config.getSetting().getScopecity().get(0).getName(), copy.getSetting().getScopecity().get(0).getName());
    }

    @Test
    public void tabStripAndFunctionsPanelSwitchTheOrderingForm() throws Exception {
        saveCity("北京");
        View home = home(openMain());
        // The forms are listed in tab order, so index i is the form tab i should show.
        Class<?>[] forms = {CommonMovingFragment.class, HighEndMovingFragment.class, OfficeRelocationFragment.class,
                LongDistanceMovingFragment.class, InternationalMovingFragment.class};
        assertEquals(forms.length, tabCount(home));
        SmartTabLayout tabs = home.findViewById(R.id.smart_tab_layout);
        // The tabs are tapped from last to first so that each tap changes the page, including tab
        // 0, which is already shown at start.
        for (int i = forms.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).performClick();
            settle();
            assertEquals(forms[i], shownPage(home).getClass());
        }

        home.findViewById(R.id.iv_functions).performClick();
        View panel = home.findViewById(R.id.ll_functions_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Item 2 of the functions list opens the same form as tab 2 and closes the panel.
        clickItem(home.findViewById(R.id.rcv_functions), 2);
        settle();
        assertTrue(shownPage(home) instanceof OfficeRelocationFragment);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void pickingAnotherCityReloadsTheTabs() throws Exception {
        saveCity("北京");
        Main2Activity main = openMain();
        View home = home(main);
        // Tapping the title centre starts the city picker, whose intent is then used to build it.
        home.findViewById(R.id.title_center).performClick();
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectCurrentCityActivity.class.getName(), change.getComponent().getClassName());

        SelectCurrentCityActivity cities = Robolectric.buildActivity(SelectCurrentCityActivity.class, change).setup().get();
        settle();
        pick(cities.findViewById(R.id.city_gridview), "成都");
        settle();
        // The picker finishes, the saved city changes, and the same home view shows the new city
        // with one tab.
        assertTrue(cities.isFinishing());
        assertEquals("成都", ConfigUtils.getInstance(main).getString(ConfigEnum.CURRECT_CITY));
        assertEquals("成都", city(home));
        assertEquals(1, tabCount(home));
    }

    @Test
    public void drawerMenuNeedsLoginThenOpensEachScreen() throws Exception {
        saveCity("北京");
        Main2Activity main = openMain();
        View home = home(main);
        home.findViewById(R.id.ll_left).performClick();
        // The drawer slides open over time; idling the main looper for a second and computing the
        // scroll lets the slide finish before isDrawerOpen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.draw_layout).computeScroll();
        settle();
        assertTrue(((DrawerLayout) home.findViewById(R.id.draw_layout)).isDrawerOpen(home.findViewById(R.id.draw_layout_left)));
        RecyclerView menu = home.findViewById(R.id.draw_recycler);
        clickItem(menu, 0);
        // Logged out, the first menu item leads to one-key login.
        assertEquals(OneKeyLoginActivity.class.getName(), nextStarted(main));

        loginAs("13912345678");
        // A new main activity is opened after login so the drawer header shows the masked phone.
        main = openMain();
        home = home(main);
        assertEquals("139****5678", ((TextView) home.findViewById(R.id.left_tv_phone)).getText().toString());
        menu = home.findViewById(R.id.draw_recycler);
        // The screens are listed in menu order, so item i must start screens[i].
        Class<?>[] screens = {OrderListActivity.class, WalletActivity.class, WebViewActivity.class,
                FeedbacksActivity.class, AboutUsActivity.class, SetActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickItem(menu, i);
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }

    @Test
    public void bannerShowsOnTheFirstHomeOfTheDayOnly() throws Exception {
        saveCity("北京");
        // The first home of the day starts the banner, and a second main activity on the same day
        // starts nothing.
        assertEquals(BannerActivity.class.getName(), nextStarted(openMain()));
        assertNull(nextStarted(openMain()));
    }

    @Test
    public void onTheFirstStartTheBannerWaitsForTheCityPage() throws Exception {
        Main2Activity main = openMain();
        // With no saved city, main shows the city grid first and holds the banner back until a
        // city is picked.
        assertNull(nextStarted(main));
        pick(main.findViewById(R.id.city_gridview), "上海");
        settle();
        assertEquals(BannerActivity.class.getName(), nextStarted(main));
    }
}
