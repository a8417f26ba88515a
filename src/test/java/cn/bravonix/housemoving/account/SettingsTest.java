/*
 * Checks the settings and account screens for a signed-in user against the local backend. The
 * settings rows start message settings and account deletion, and logging out clears the stored
 * session, so home shows the login prompt. Message settings are sent when the screen pauses and
 * come back on the next opening. About shows BuildConfig.VERSION_NAME, and the person center's
 * third entry opens a web page with the price info URL.
 */
package cn.bravonix.housemoving.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.BuildConfig;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.AboutUsActivity;
import cn.bravonix.housemoving.newlevel.activity.DestroyUserInfoActivity;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.MsgSetActivity;
import cn.bravonix.housemoving.ui.activity.PersonCenterActivity;
import cn.bravonix.housemoving.ui.activity.SetActivity;
import cn.bravonix.housemoving.ui.activity.WebViewActivity;
import cn.bravonix.housemoving.ui.view.itemview.SetPushItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, message settings, about, and the person center's web entries. */
public class SettingsTest extends AccountFixture {

    @Test
    public void settingsOpenMessageSettingsAndDeleteAccountAndLogoutEndsTheSession() throws Exception {
        loggedInAtHome();
        // Not settled: the checks need only the rows and the intents they start.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        withText(set.getWindow().getDecorView(), "消息设置").performClick();
        // nextStarted takes the intent off the queue, so the next check sees only the start that
        // follows.
        assertEquals(MsgSetActivity.class.getName(), nextStarted(set));
        withText(set.getWindow().getDecorView(), "注销账号").performClick();
        assertEquals(DestroyUserInfoActivity.class.getName(), nextStarted(set));

        withText(set.getWindow().getDecorView(), "退出登录").performClick();
        // Logout asks first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(set.isFinishing());
        // The stored session id is gone, and a newly built home shows the login prompt instead of
        // the phone number.
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        assertEquals("登录/注册", ((TextView) home().findViewById(R.id.left_tv_phone)).getText().toString());
    }

    @Test
    public void messageSettingsAreSentWhenTheScreenPausesAndShownOnTheNextOpen() throws Exception {
        loggedInAtHome();
        // The controller is kept so that the screen can be paused later, since pause is when the
        // settings are sent.
        ActivityController<MsgSetActivity> controller = Robolectric.buildActivity(MsgSetActivity.class).setup();
        MsgSetActivity first = controller.get();
        SetPushItem app = first.findViewById(R.id.msg_set_app);
        SetPushItem sms = first.findViewById(R.id.msg_set_sms);
        // For a new user, both app and SMS messages start switched on.
        assertTrue(app.isSelected());
        assertTrue(sms.isSelected());
        // Clicking the SMS row switches it off, on screen only until the pause.
        sms.findViewById(R.id.remark_item).performClick();
        controller.pause();
        settle();
        // flag_sms 0 on the backend shows that the switch-off reached the server.
        assertEquals(0, service().getUserInfo(new RequestParams()).to(BackendTest::first).getData().getPushSetting().getFlag_sms());

        // A new screen shows SMS off and app still on.
        MsgSetActivity second = Robolectric.buildActivity(MsgSetActivity.class).setup().get();
        assertTrue(((SetPushItem) second.findViewById(R.id.msg_set_app)).isSelected());
        assertFalse(((SetPushItem) second.findViewById(R.id.msg_set_sms)).isSelected());
    }

    @Test
    public void aboutShowsTheBuildVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The label is "版本 " with one space, then the version name.
        assertNotNull(withText(about.getWindow().getDecorView(), "版本 " + BuildConfig.VERSION_NAME));
    }

    @Test
    public void personCenterOpensThePriceInfoPage() throws Exception {
        loggedInAtHome();
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        ListView menu = center.findViewById(R.id.lv);
        // Position 2 is the menu's third entry; its view is built through the adapter, so no
        // layout is needed.
        menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page's address travels in the "Url" extra.
        assertEquals("http://h5.movingapp.example/build/h5/getNewPriceInfo.html", web.getStringExtra("Url"));
    }
}
