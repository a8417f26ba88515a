/*
 * An expired session logs the user out and opens login, at most once within 100 s. The first home
 * visit after the backend reset logs out, shows the toast and starts OneKeyLoginActivity. The
 * second login and reset come inside 100 s of that logout, so no login screen is started and the
 * session stays stored.
 */
package cn.bravonix.housemoving.login;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An expired session (code 300) logs out, at most once per 100 s. */
public class SessionTest extends LoginSteps {

    @Test
    public void expiredSessionLogsOutAndOpensLoginOnlyOnceWithin100Seconds() throws Exception {
        loginAs("13800000006");
        // After the reset, the backend no longer honours the stored session, so home's requests
        // come back expired.
        backend().reset();
        Main2Activity main = home();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(allStarted(main).contains(OneKeyLoginActivity.class.getName()));
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        assertNull(new StorageUser().get());

        loginAs("13800000006");
        backend().reset();
        // This is still within 100 s of the first logout, so home starts no login screen and the
        // new session id survives.
        assertFalse(allStarted(home()).contains(OneKeyLoginActivity.class.getName()));
        assertTrue(new StorageUserLoginInfo().hasSessionId());
    }
}
