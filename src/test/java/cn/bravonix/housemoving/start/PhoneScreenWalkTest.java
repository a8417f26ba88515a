/*
 * Walks the first start on a small phone by synthetic touches and checks each screen before every
 * touch. tap first runs checkControls over the whole window, then sends a down and up pair at the
 * target's centre through the window, and fails if the target never sees the touch. A covering or
 * misplaced view is caught that way even when performClick would have worked. run lets one second
 * of main-looper time pass and then settles, so each touch's effects show before the next. The
 * class starts its own backend on a free port, and puts the shared address back when it ends.
 */
package cn.bravonix.housemoving.start;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.module.address.activity.CommonMoveSelectAddressActivity;
import cn.bravonix.housemoving.module.telphone.activity.NewLoginVerificationCodeActivity;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.beans.splash.SplashSourceBean;
import cn.bravonix.housemoving.ui.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the first start on a phone of 360 by 740 dp, by touch only: consent, splash, city, the home tabs,
 * the functions panel, the order form, the drawer and the sign-in. On each screen every control that shows (on a
 * pager, its current page) must have a size and lie on the screen or in something that scrolls, and each touch must
 * land on the control it aims at.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends BackendTest {

    /**
     * The address other test classes use, saved here and put back by sharedBackend.
     */
    private static String sharedApiUrl;

    /**
     * Native graphics run this class in a Robolectric sandbox of its own, beside the one whose backend holds the
     * setting's port: this sandbox serves its own backend on a free port, through the same setting.
     */
    @BeforeClass
    public static void ownBackend() throws IOException {
        sharedApiUrl = System.getProperty(BravoNixNetworkApi.API_URL_PROPERTY);
        // Port 0 makes the system choose a free port; the socket closes at the end of the block,
        // leaving the port for the backend.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty(BravoNixNetworkApi.API_URL_PROPERTY, "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void sharedBackend() {
        // Stops this class's backend before the shared address is restored, so later classes reach
        // the shared one.
        backendDown();
        System.setProperty(BravoNixNetworkApi.API_URL_PROPERTY, sharedApiUrl);
    }

    private static void run() throws InterruptedException {
        // The second of looper time lets delayed posts, such as animations and timed steps, run
        // before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private static boolean scrolls(View view) {
        // Views that can scroll their content; a control inside one may lie outside the window and
        // still be reachable.
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
    }

    /** Fails on a control that shows but has no size, or lies off the window outside anything that scrolls. */
    private static void checkControls(View view, View window, boolean inScroller) {
        // Hidden views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isEnabled()) {
            // Names a control by its resource entry when it has an id, else by its toString, for
            // the failure message.
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            Rect onScreen = new Rect();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            onScreen.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // Example: in a 360 by 740 window, a control at 300,700 of 100 by 50 covers 300,700 to
            // 400,750 and fails unless an ancestor scrolls.
            assertTrue(name + " is off the screen at " + onScreen, inScroller
                    || new Rect(0, 0, window.getWidth(), window.getHeight()).contains(onScreen));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Drawer children after the first are skipped unless open. Pager children other
                // than the one at the pager's scroll offset are skipped, leaving only the current
                // page.
                if (group instanceof DrawerLayout && i > 0 && !((DrawerLayout) group).isDrawerOpen(child)
                        || group instanceof ViewPager && child.getLeft() != group.getScrollX()) {
                    continue;
                }
                // scrolls is asked of the parent, so a scroller's own bounds are still checked,
                // and only its contents are exempt.
                checkControls(child, window, inScroller || scrolls(view));
            }
        }
    }

    /** Checks the screen's controls, then touches the view at its centre through the window, as a finger does. */
    private static void tap(View view) throws InterruptedException {
        View window = view.getRootView();
        checkControls(window, window, false);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View[] touched = new View[1];
        // The listener returns false, so the view still handles the touch itself and a click still
        // fires; it only records that the touch reached the view.
        view.setOnTouchListener((v, event) -> {
            touched[0] = v;
            return false;
        });
        long time = SystemClock.uptimeMillis();
        // Dispatched from the root, so hit-testing decides which view gets the touch, and a view
        // lying on top would take it instead.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Removed before any result is checked, so a later tap on this view does not see a stale
        // listener.
        view.setOnTouchListener(null);
        if (touched[0] == null) {
            fail(view + " did not get the touch at " + x + "," + y);
        }
        run();
    }

    private static View cell(GridView grid, String text) {
        // Only rows currently laid out as children are searched, so the text must be on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (withText(grid.getChildAt(i), text) != null) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void fromTheFirstStartEachControlOnTheWayShowsAndTakesATouch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        run();
        DialogFragment consent = (DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("PrivacyAgreementDialogFragment");
        tap(consent.getDialog().findViewById(R.id.btn_agree));
        SplashSourceBean splash = null;
        // The splash is read only to end the wait, for up to 50 rounds, once its image is on disk;
        // it must be there for Main2Activity to show it.
        for (int i = 0; i < 50 && (splash == null || splash.getLocalImage() == null
                || !new File(splash.getLocalImage()).exists()); i++) {
            settle();
            splash = MMKV.defaultMMKV().decodeParcelable("splash", SplashSourceBean.class);
        }
        Main2Activity main = next(welcome, Main2Activity.class);
        run();
        // The countdown view is tapped to skip the splash.
        tap(main.findViewById(R.id.tv_count_down));

        tap(cell(main.findViewById(R.id.city_gridview), "北京"));
        SmartTabLayout tabs = main.findViewById(R.id.smart_tab_layout);
        ViewPager pages = main.findViewById(R.id.viewpager);
        // Taps the second tab and then the first, so the pager is left on page 0 for the steps
        // that follow.
        for (int i = 1; i >= 0; i--) {
            tap(tabs.getTabAt(i));
            assertEquals(i, pages.getCurrentItem());
        }
        tap(main.findViewById(R.id.iv_functions));
        tap(main.findViewById(R.id.iv_close));
        assertEquals(View.GONE, main.findViewById(R.id.ll_functions_panel).getVisibility());

        tap(main.findViewById(R.id.tv_address1));
        assertEquals(CommonMoveSelectAddressActivity.class.getName(), nextStarted(main));
        tap(main.findViewById(R.id.btn_submit));

        tap(main.findViewById(R.id.ll_left));
        DrawerLayout drawer = main.findViewById(R.id.draw_layout);
        // Moves the drawer's slide on, so that with the looper run it counts as open.
        drawer.computeScroll();
        run();
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.draw_layout_left)));
        RecyclerView menu = main.findViewById(R.id.draw_recycler);
        tap(menu.getChildAt(0));
        OneKeyLoginActivity oneKey = next(main, OneKeyLoginActivity.class);
        NewLoginVerificationCodeActivity login = next(oneKey, NewLoginVerificationCodeActivity.class);
        run();
        // The code typed in below is read from the backend for this number, so the button must
        // have sent it.
        type(login, R.id.phone, "13800000002");
        tap(login.findViewById(R.id.pri_check));
        tap(login.findViewById(R.id.btn_code));
        type(login, R.id.input_code, backend().smsCodeFor("13800000002"));
        tap(login.findViewById(R.id.btn_submit));
        assertTrue(login.isFinishing());
    }
}
