/*
 * Tests WebViewActivity and its JS bridge. open starts the screen through startWebViewWithShare
 * and rebuilds it from the Intent. callNative hands the WVJBWebViewClient the JSON message that a
 * page's callHandler would send. The tests cover the query parameters added to the URL, the share
 * button that initData switches on, and the city picker round trip that reloads the page. They
 * also cover scheme links sent to SchemeCenterActivity and the reload with the new session after a
 * login.
 */
package cn.bravonix.housemoving.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.ui.activity.SchemeCenterActivity;
import cn.bravonix.housemoving.ui.activity.SelectCurrentCityActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.utils.WVJBWebViewClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages with the JS bridge. */
public class WebPageTest extends BackendTest {

    private static WebViewActivity open(String url, boolean shareButton) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.startWebViewWithShare(caller, url, "活动", shareButton, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webViewOf(WebViewActivity activity) {
        // The WebView is taken as the first child of the frame container rather than found by an
        // id of its own.
        return (WebView) ((FrameLayout) activity.findViewById(R.id.frame)).getChildAt(0);
    }

    /** What a page's WebViewJavascriptBridge.callHandler('callNativeMethod', ...) hands to the app. */
    private static void callNative(WebView webView, String methodName, String param) {
        // The bridge is the object registered under the name WVJBInterface. param is JSON-quoted,
        // so {"ifshare":"open"} arrives as a string field, and an empty param arrives as "".
        WVJBWebViewClient bridge = (WVJBWebViewClient) shadowOf(webView).getJavascriptInterface("WVJBInterface");
        bridge.dispatchMessage("{\"handlerName\":\"callNativeMethod\",\"data\":{\"methodName\":\"" + methodName
                + "\",\"param\":" + org.json.JSONObject.quote(param) + "},\"callbackId\":\"cb_1\"}");
    }

    @Test
    public void pageGetsTheCommonParamsAndItsBridgeOpensShareAndCity() throws Exception {
        UserLoginInfo login = loginAs("13800000011");
        String page = backend().url() + "files/campaign-1.html";
        WebViewActivity activity = open(page, false);
        WebView webView = webViewOf(activity);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL must be page followed by a query that starts with fr=android_m_, contains
        // orderType=1 and a carType, and ends with the logged-in user's session_id.
        assertTrue(loaded, loaded.startsWith(page + "?fr=android_m_"));
        assertTrue(loaded, loaded.contains("&orderType=1&carType="));
        assertTrue(loaded, loaded.endsWith("&session_id=" + login.getSession_id()));

        View share = activity.findViewById(R.id.common_right_iv);
        assertEquals(View.GONE, share.getVisibility());
        callNative(webView, "initData", "{\"ifshare\":\"open\"}");
        settle();
        assertEquals(View.VISIBLE, share.getVisibility());
        // Opened with its share button but without share info, the button shows nothing.
        open(page, true).findViewById(R.id.common_right_iv).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        callNative(webView, "selectCity", "");
        settle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCurrentCityActivity.class.getName(), pick.getComponent().getClassName());
        SelectCurrentCityActivity cities = Robolectric.buildActivity(SelectCurrentCityActivity.class, pick).setup().get();
        settle();
        GridView grid = cities.findViewById(R.id.city_gridview);
        // Walks the grid adapter up to the index of 成都, which the backend's city list must
        // contain.
        int chengdu = 0;
        while (!"成都".equals(grid.getAdapter().getItem(chengdu))) {
            chengdu++;
        }
        grid.performItemClick(grid.getAdapter().getView(chengdu, null, grid), chengdu, chengdu);
        // The picker's result is passed to the web screen by hand through receiveResult. The
        // screen must then reload with city=%E6%88%90%E9%83%BD, the UTF-8 URL encoding of 成都.
        shadowOf(activity).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(page + "?city=%E6%88%90%E9%83%BD&orderType="));
    }

    @Test
    public void appLinksGoToTheSchemeRouterAndALoginReloadsWithTheNewSession() throws Exception {
        String page = backend().url() + "files/campaign-1.html";
        WebViewActivity activity = open(page, false);
        WebView webView = webViewOf(activity);
        String link = activity.getString(R.string.scheme) + "://account?coupon";
        // A true result means the WebView does not load the scheme link itself. Instead the
        // activity starts the router with the link under ACTION_EXTRA_KEY.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchemeCenterActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(link, routed.getStringExtra(SchemeCenterActivity.ACTION_EXTRA_KEY));

        // A login after the page is open must reload it, so the URL ends with the new session_id.
        UserLoginInfo login = loginAs("13800000012");
        settle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&session_id=" + login.getSession_id()));
    }
}
