package cn.bravonix.housemoving.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.utils.Constant;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the login tests: home, the screens a step opens, and the code screens' fields. */
abstract class LoginSteps extends BackendTest {

    /**
     * The app's 100 s logout pause keeps the time of its last use in a static field, while the clock starts anew
     * in each test: start as if it had not been used for long.
     */
    @Before
    public void forgetPauses() {
        Constant.timestamp = 0;
    }

    /** The sign-in stand-ins back to their default (no SIM card, Alipay refusing). */
    @After
    public void resetSignInServices() {
        PhoneNumberAuthHelper.setCarrierResultForTest(null, null);
        AuthTask.setAuthCodeForTest(null);
    }

    /** All the screens the activity started since last asked, by class name. */
    static List<String> allStarted(Activity from) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call takes one intent off the queue, so the loop leaves it
        // empty; callers also use this just to forget earlier starts.
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                intent = shadowOf(from).getNextStartedActivity()) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /** Clicks once the app's pause between toasts has passed and returns the toast then showing. */
    static String toastOn(View button) throws InterruptedException {
        // Three seconds of main-looper time pass first, so a toast throttled by the app's pause is
        // not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the reset, a click that shows no toast yields null rather than an older toast's
        // text.
        ShadowToast.reset();
        button.performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * On a code screen (SMS login or binding): the phone, the agreement ticked, a code sent and typed in as the
     * backend issued it.
     */
    static void enterPhoneAndCode(Activity screen, String phone) throws InterruptedException {
        type(screen, R.id.phone, phone);
        screen.findViewById(R.id.pri_check).performClick();
        screen.findViewById(R.id.btn_code).performClick();
        // The send request must have reached the backend before smsCodeFor is asked for the code
        // it issued.
        settle();
        type(screen, R.id.input_code, backend().smsCodeFor(phone));
    }
}
