/*
 * Covers the privacy consent on the first start. Refusing must end the process with status 0, and
 * since a real exit would stop the test run, a temporary security manager turns System.exit into a
 * catchable exception. Agreeing must open Main2Activity. A second WelcomeActivity must open it
 * again without showing the consent, because the first start remembers the choice.
 */
package cn.bravonix.housemoving.start;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;

import java.security.Permission;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.ui.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The first start and the privacy consent. */
public class StartTest extends BackendTest {

    private static Dialog privacyDialog(WelcomeActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PrivacyAgreementDialogFragment");
        // Returns null when no consent fragment is attached, which is how a start without the
        // dialog shows.
        return fragment == null ? null : fragment.getDialog();
    }

    /** Stands for the end of the process: System.exit is stopped by the test's security manager. */
    private static final class ExitCalled extends SecurityException {
        /**
         * The status passed to System.exit, kept for the assertion.
         */
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    public void refusingEndsTheApp() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws before the process can end, and the empty checkPermission lets every
        // other check pass, including the one for restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            privacyDialog(activity).findViewById(R.id.btn_refuse).performClick();
            // Reached only if the refuse click returns without calling System.exit.
            fail("the app went on");
        } catch (ExitCalled exit) {
            assertEquals(0, exit.status);
        } finally {
            // Restored in every case, so later tests run under the usual manager and a real exit
            // is possible again.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void agreeingOpensMainAndASecondStartSkipsTheDialog() throws Exception {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        Dialog dialog = privacyDialog(first);
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_agree).performClick();
        settle();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        // The consent given by the first activity is remembered, so the second start adds no
        // dialog fragment.
        assertNull(privacyDialog(second));
        assertEquals(Main2Activity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
