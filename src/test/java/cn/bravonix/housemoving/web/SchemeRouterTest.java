/*
 * Checks how SchemeCenterActivity routes links built from the app's scheme string. route starts
 * the router the way restartApp does, builds it from the started Intent, requires it to finish at
 * once, and returns the screen it started. A coupon link goes to one-key login while logged out
 * and to the voucher screen after login. A webview link opens WebViewActivity with the page and a
 * fixed title.
 */
package cn.bravonix.housemoving.web;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.ui.activity.DiscountVoucherActivity;
import cn.bravonix.housemoving.ui.activity.SchemeCenterActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scheme router. */
public class SchemeRouterTest extends BackendTest {

    private static String link(String rest) {
        // Links are the scheme resource plus ://, so the tests follow whatever scheme the build
        // defines.
        return RuntimeEnvironment.getApplication().getString(R.string.scheme) + "://" + rest;
    }

    /** Starts the router the way the app does (restartApp) and returns the screen it opens. */
    private static Intent route(String link) {
        SchemeCenterActivity.restartApp(RuntimeEnvironment.getApplication(), link, null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SchemeCenterActivity router = Robolectric.buildActivity(SchemeCenterActivity.class, start).setup().get();
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreensAndAskForALoginFirst() throws Exception {
        // No one is logged in yet, so the coupon link must lead to the login screen instead.
        assertEquals(OneKeyLoginActivity.class.getName(), route(link("account?coupon")).getComponent().getClassName());

        loginAs("13800000021");
        assertEquals(DiscountVoucherActivity.class.getName(), route(link("account?coupon")).getComponent().getClassName());

        String page = backend().url() + "files/campaign-1.html";
        // The page is Uri-encoded into the action parameter, and the router must hand it on
        // decoded, equal to page.
        Intent web = route(link("webview?action=" + Uri.encode(page)));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("Url"));
        assertEquals("活动", web.getStringExtra("Title"));
    }

    @Test
    public void anOutsideLinkRestartsTheRouterWhichOpensItsScreen() {
        loginAs("13800000022");
        // An ACTION_VIEW Intent plays a link from outside the app. The router then starts itself
        // again, and only the restarted router opens the vouchers.
        Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse(link("account?coupon")));
        SchemeCenterActivity router = Robolectric.buildActivity(SchemeCenterActivity.class, outside).setup().get();
        assertTrue(router.isFinishing());
        Intent restart = shadowOf(router).getNextStartedActivity();
        SchemeCenterActivity restarted = Robolectric.buildActivity(SchemeCenterActivity.class, restart).setup().get();
        assertEquals(DiscountVoucherActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }
}
