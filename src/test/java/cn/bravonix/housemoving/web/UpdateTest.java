/*
 * Runs the app's update check on a settled screen and checks the dialogs against versions that the
 * test backend publishes. An optional version offers cancel, and cancelling stores its versionCode
 * in the updateSave preferences so that a second check shows no new dialog. A forced version hides
 * cancel, and updating shows a progress dialog that reaches 100, closes, and starts a package
 * install Intent.
 */
package cn.bravonix.housemoving.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvinex.ForUpdateConfig;
import com.calvinex.MyProgressBarDialog;
import com.calvinex.UpdateMain;
import com.torvenor.RsaMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.network.BRURL;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.activity.BannerHistoryActivity;
import cn.bravonix.housemoving.utils.ChannelUtil;
import cn.bravonix.housemoving.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check. Its place, HomeActivity.onResume, belongs to a screen nothing starts (its
 * fragments are never created), so the check runs here as onResume runs it, on a screen in front.
 */
public class UpdateTest extends BackendTest {

    /** What HomeActivity.onResume does. */
    private static void checkAsHomeDoes(Activity activity) {
        // Builds the request parameters: an empty phone when no user is stored, appType 101, and
        // the channel prefixed with android_m_. UpdateMain then runs the check with them.
        ForUpdateConfig.UpdataRequestParams updateParams = new ForUpdateConfig.UpdataRequestParams();
        updateParams.url = BRURL.UPDATE_URL;
        updateParams.phone = new StorageUser().get() == null ? "" : new StorageUser().get().getTelephone();
        updateParams.appType = 101;
        updateParams.versionName = CommonUtils.getVersionName();
        updateParams.systemVersion = CommonUtils.getSystemVersion();
        updateParams.channel = "android_m_" + ChannelUtil.getChannel(activity);
        updateParams.sign = RsaMain.getSign(activity.getApplicationContext());
        new UpdateMain(activity).checkUpdate(activity, updateParams);
    }

    private static Activity screenInFront() throws Exception {
        // Any started screen will do. It is settled so its own startup calls are finished before
        // the check runs.
        Activity activity = Robolectric.buildActivity(BannerHistoryActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void newerVersionIsOfferedAndCancelSkipsThatVersion() throws Exception {
        backend().publishVersion(111, "3.1.1", false);
        Activity home = screenInFront();
        checkAsHomeDoes(home);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("客户端3.1.1版本升级", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        Button cancel = dialog.findViewById(R.id.right);
        assertEquals(home.getString(R.string.update_cancel), cancel.getText().toString());
        cancel.performClick();
        assertFalse(dialog.isShowing());
        // Cancel must have stored the skipped versionCode 111, and the default 0 would mean
        // nothing was saved.
        assertEquals(111, home.getSharedPreferences("updateSave", Context.MODE_PRIVATE).getInt("versionCode", 0));

        checkAsHomeDoes(home);
        settle();
        // The latest dialog is still the old one, so the second check for the skipped version 111
        // opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedVersionHasNoCancelAndUpdateDownloadsWithProgress() throws Exception {
        backend().publishVersion(112, "3.2.0", true);
        Activity home = screenInFront();
        checkAsHomeDoes(home);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update hides the cancel button entirely, as GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.right).getVisibility());
        Button update = dialog.findViewById(R.id.left);
        assertEquals(home.getString(R.string.update_immediate), update.getText().toString());
        update.performClick();
        // Right after the click and before settle, the latest dialog must already be a showing
        // MyProgressBarDialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof MyProgressBarDialog && progress.isShowing());
        settle();
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.numberbars)).getProgress());
        assertFalse(progress.isShowing());
        assertNotSame(dialog, progress);

        // The finished download is opened with ACTION_VIEW and the APK mime type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
