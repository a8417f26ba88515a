/*
 * Opens the share screen the way the app link does. SchemeCenterActivity gets the share link as
 * its "action" extra and must start ShareActivity, which is then built from that captured intent.
 * The test checks that the web view loaded a page from the test backend. Tapping the WeChat share
 * must then show the toast asking the user to install the WeChat client first.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.ui.activity.SchemeCenterActivity;
import cn.bravonix.housemoving.ui.activity.ShareActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screen from the app link, with the user's share page and the WeChat share. */
public class ShareTest extends AfterOrderBase {

    @Test
    public void shareLinkOpensTheSharePageAndWeChatNeedsTheApp() throws Exception {
        loginAs("13911112222");
        SchemeCenterActivity scheme = Robolectric.buildActivity(SchemeCenterActivity.class,
                new Intent().putExtra("action", "hmclient://share").putExtra("noRestartTag", true)).setup().get();
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        settle();
        String page = shadowOf((WebView) share.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix is compared, so any path or query the screen appends passes. The URL
        // itself is the failure message.
        assertTrue(page, page.startsWith(backend().url()));

        click(share.findViewById(R.id.share_wechat));
        settle();
        assertTrue(ShadowToast.showedToast("请先安装微信客户端"));
    }
}
