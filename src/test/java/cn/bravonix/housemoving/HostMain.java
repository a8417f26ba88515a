/*
 * Runs the app once as a device would. The shared backend and host preparation from BackendTest
 * come first, then the launcher activity starts, followed by the screen it starts at once, if any.
 * settle runs after each start so network replies can arrive. print then walks the final screen's
 * view tree and any dialog still showing, writing every non-empty visible text to standard output.
 */
package cn.bravonix.housemoving;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric is the host. Robolectric creates the manifest's application; this class
 * starts the local backend, starts the manifest's launcher activity, lets it run, and prints the visible texts of the
 * screen. Run with: mvn -q test -Dtest=HostMain
 */
@RunWith(RobolectricTestRunner.class)
public class HostMain {

    @Test
    public void start() throws Exception {
        BackendTest.backend();
        BackendTest.prepareHost();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // The first matching launcher activity is used; if none matches, get(0) throws.
        Class<? extends Activity> activity = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(activity, launcher).setup().get();
        BackendTest.settle();
        Intent next = shadowOf(shown).getNextStartedActivity();
        // Only one hop is followed, so a screen started by the second one is not opened.
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            BackendTest.settle();
        }
        System.out.println("== " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
        // The latest dialog may belong to either screen; it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children, so hidden text
        // never prints, even if a child is itself VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
