/*
 * Tests, through the LoginSteps helpers, three session behaviours: logging out when the backend no
 * longer accepts the session, the thread a service call answers on, and IM logging back in after
 * its signature expires. Each test first logs in with loginAs, then drives the app and uses
 * settle() to let queued background and main-thread work finish before asserting.
 */
package cn.bravonix.housemoving.login;

import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.http.observer.BaseObserver;
import cn.bravonix.housemoving.mode.User;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An expired session (code 300) logs out, at most once per 100 s; how calls answer; IM logging back in. */
public class SessionTest extends LoginSteps {

    @Test
    public void expiredSessionLogsOutAndOpensLoginOnlyOnceWithin100Seconds() throws Exception {
        loginAs("13800000006");
        // Resetting the backend leaves the stored session unknown to it, so opening home gets the
        // expired-session answer.
        backend().reset();
        Main2Activity main = home();
        // Logging out shows this toast, opens the one-key login screen and clears both the session
        // id and the stored user.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(allStarted(main).contains(OneKeyLoginActivity.class.getName()));
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        assertNull(new StorageUser().get());

        // This second expiry comes within 100 s of the first, so it is ignored: no login screen
        // opens and the new session id stays stored.
        loginAs("13800000006");
        backend().reset();
        assertFalse(allStarted(home()).contains(OneKeyLoginActivity.class.getName()));
        assertTrue(new StorageUserLoginInfo().hasSessionId());
    }

    /** A service call runs off the caller's thread; its answer comes back on the main thread. */
    @Test
    public void serviceCallsAnswerOnTheMainThreadOnceTheCallerHasReturned() throws Exception {
        loginAs("13800000006");
        List<Thread> answeredOn = new ArrayList<>();
        BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(new RequestParams())
                .subscribe(new BaseObserver<User>() {
                    @Override
                    public void onSuccess(User user) {
                        answeredOn.add(Thread.currentThread());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        answeredOn.add(Thread.currentThread());
                    }
                });
        // Still empty right after subscribe, so the answer was not delivered on the caller's
        // thread during the call.
        assertTrue(answeredOn.isEmpty());
        settle();
        // The singleton list checks that exactly one callback ran, and that it ran on the main
        // looper's thread.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), answeredOn);
    }

    /** When IM reports the signature expired, the stored user is logged back in to IM with a fresh one. */
    @Test
    public void imLogsTheStoredUserBackInWhenItsSignatureExpires() throws Exception {
        UserLoginInfo info = loginAs("13800000007");
        home();
        // TUIKit keeps its listeners in a private static field, read here by reflection so the
        // test can raise the event as IM would.
        List<IMEventListener> listeners = ReflectionHelpers.getStaticField(TUIKit.class, "imEventListeners");
        for (IMEventListener listener : listeners) {
            listener.onUserSigExpired();
        }
        // Lets the fresh signature fetch and the IM login finish.
        settle();
        // The IM login id is "u" followed by the user's id.
        assertEquals("u" + info.getId(), V2TIMManager.getInstance().getLoginUser());
    }
}
