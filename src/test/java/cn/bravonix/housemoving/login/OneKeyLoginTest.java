package cn.bravonix.housemoving.login;

import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.NewLoginVerificationCodeActivity;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import localbackend.LocalBackend;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login gate and one-key (carrier) login. */
public class OneKeyLoginTest extends LoginSteps {

    @Test
    public void drawerHeadNeedsLoginAndOneKeyLoginShowsTheUserAtHome() throws Exception {
        Main2Activity main = home();
        main.findViewById(R.id.user_info_top).performClick();
        // The carrier answer is set after the click queued the login screen but before next()
        // builds it, and building is what triggers the carrier check.
        PhoneNumberAuthHelper.setCarrierResultForTest("CMCC", LocalBackend.carrierTokenFor("13800000001"));
        OneKeyLoginActivity login = next(main, OneKeyLoginActivity.class);

        assertTrue(login.isFinishing());
        assertEquals("13800000001", new StorageUserLoginInfo().get().getPhone());
        assertTrue(new StorageUserLoginInfo().hasSessionId());
        // A successful login also sets the push alias to the phone number.
        assertEquals("13800000001", JPushInterface.getAliasForTest());
        // A fresh home screen shows the phone masked, keeping the first 3 and last 4 digits.
        assertEquals("138****0001", ((TextView) home().findViewById(R.id.left_tv_phone)).getText().toString());
    }

    @Test
    public void carrierFailureFallsBackToTheCodeScreenOrOffersIt() throws Exception {
        OneKeyLoginActivity noSim = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        settle();
        assertEquals(NewLoginVerificationCodeActivity.class.getName(), nextStarted(noSim));
        assertTrue(noSim.isFinishing());

        // A carrier is there, but it gives no token: the second answer (after the check) offers the code screen.
        PhoneNumberAuthHelper.setCarrierResultForTest("CMCC", null);
        OneKeyLoginActivity noToken = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        settle();
        assertFalse(noToken.isFinishing());
        // The offer is read from the latest popup window and confirmed with its submit button.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        dialog.getContentView().findViewById(R.id.submit).performClick();
        assertEquals(NewLoginVerificationCodeActivity.class.getName(), nextStarted(noToken));
        assertTrue(noToken.isFinishing());
        assertFalse(new StorageUserLoginInfo().hasSessionId());

        // A token that the server refuses: the code screen, not the carrier page left open.
        PhoneNumberAuthHelper.setCarrierResultForTest("CMCC", "refused-token");
        OneKeyLoginActivity refused = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        settle();
        assertEquals(NewLoginVerificationCodeActivity.class.getName(), nextStarted(refused));
        assertTrue(refused.isFinishing());
    }
}
