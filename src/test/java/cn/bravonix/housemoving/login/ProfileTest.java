/*
 * Tests the profile screen, reached from home's drawer head after logging in. openProfile logs in,
 * builds home, drains its earlier starts and taps the drawer head, so next() finds the profile.
 * Covers saving name, gender and email and reading them back on a new instance, logging out from
 * the gender sheet, and opening developer mode by quick taps on the develop row. The developer
 * screen's result is handed back to the profile by hand, since Robolectric does not deliver
 * activity results itself.
 */
package cn.bravonix.housemoving.login;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.mode.DeveloperMode;
import cn.bravonix.housemoving.storage.StorageDeveloperMode;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.DeveloperModeActivity;
import cn.bravonix.housemoving.ui.activity.UserInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (User/info, User/updateInfo), its logout and the hidden developer mode. */
public class ProfileTest extends LoginSteps {

    private static UserInfoActivity openProfile() throws InterruptedException {
        loginAs("13800000007");
        Main2Activity main = home();
        // Home may start screens on its own. Draining them leaves the profile as the next started
        // screen.
        allStarted(main);
        main.findViewById(R.id.user_info_top).performClick();
        return next(main, UserInfoActivity.class);
    }

    @Test
    public void savedNameGenderAndEmailShowOnTheNextOpen() throws Exception {
        UserInfoActivity profile = openProfile();
        // The phone is shown in 3-4-4 groups, so 13800000007 reads "138 0000 0007".
        assertEquals("138 0000 0007", text(profile, R.id.user_phone));
        type(profile, R.id.user_name, "张三");
        type(profile, R.id.mailbox, "zhang@example.com");
        profile.findViewById(R.id.gender).performClick();
        // The gender sheet is the latest dialog. Its option is found by its text within the
        // dialog's decor view.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        settle();
        assertEquals("男", text(profile, R.id.gender));
        profile.findViewById(R.id.save_userinfo).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        assertTrue(profile.isFinishing());

        // A new instance shows the saved values, so they were stored and not just kept on the old
        // screen.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张三", text(again, R.id.user_name));
        assertEquals("男", text(again, R.id.gender));
        assertEquals("zhang@example.com", text(again, R.id.mailbox));
    }

    @Test
    public void logoutFromTheGenderSheetClearsTheSessionAndRestartsAtHome() throws Exception {
        UserInfoActivity profile = openProfile();
        profile.findViewById(R.id.gender).performClick();
        // The logout option sits in the same sheet as the gender choices.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录").performClick();
        settle();
        Intent restart = shadowOf(profile).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK means home restarts as a new task rather than on top of the profile.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        assertNull(new StorageUser().get());
    }

    @Test
    public void sevenQuickTapsOpenDeveloperModeWhoseHostChoiceIsStoredAndRestartsTheApp() throws Exception {
        UserInfoActivity profile = openProfile();
        // One tap short of SECRET_TAP_COUNT opens nothing. The next tap opens developer mode.
        for (int i = 0; i < DeveloperModeActivity.SECRET_TAP_COUNT - 1; i++) {
            profile.findViewById(R.id.develop).performClick();
        }
        assertNull(nextStarted(profile));
        profile.findViewById(R.id.develop).performClick();
        // The request intent is peeked, not taken, so next() can still build the developer screen,
        // and the same intent can be used for receiveResult later.
        Intent open = shadowOf(profile).peekNextStartedActivityForResult().intent;
        DeveloperModeActivity developer = next(profile, DeveloperModeActivity.class);
        withText(developer.getWindow().getDecorView(), "测试环境").performClick();
        withText(developer.getWindow().getDecorView(), "保存并重启").performClick();
        assertTrue(developer.isFinishing());
        assertEquals(DeveloperMode.HOSTSTATUS_HTTP_TEST, new StorageDeveloperMode().get().hostStatus);

        // Handing the developer screen's result back makes the profile restart home and finish.
        shadowOf(profile).receiveResult(open, shadowOf(developer).getResultCode(), shadowOf(developer).getResultIntent());
        assertEquals(Main2Activity.class.getName(), nextStarted(profile));
        assertTrue(profile.isFinishing());
    }
}
