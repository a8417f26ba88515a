/*
 * Deletes an account from the settings screen. After login, the "注销账号" entry opens
 * DestroyUserInfoActivity; its confirm button opens a dialog, and confirming that dialog closes
 * the screen and clears the stored session. Logging in again with the same phone must report a new
 * user, which shows that the backend removed the account.
 */
package cn.bravonix.housemoving.login;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.DestroyUserInfoActivity;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.SetActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Deleting the account from the settings (Auths/destruct), which logs out. */
public class DeleteAccountTest extends LoginSteps {

    @Test
    public void confirmedDeletionRemovesTheAccountAndLogsOut() throws Exception {
        loginAs("13800000008");
        allStarted(home());
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        withText(settings.getWindow().getDecorView(), "注销账号").performClick();
        DestroyUserInfoActivity destroy = next(settings, DestroyUserInfoActivity.class);
        // The title shows the logged-in phone with its middle four digits masked: 13800000008
        // becomes 138****0008.
        assertEquals("注销138****0008所绑定的账号", text(destroy, R.id.dest_title));

        destroy.findViewById(R.id.dest_sure).performClick();
        // The latest dialog is the confirmation opened by dest_sure, and its btn_confim button
        // confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confim).performClick();
        settle();
        assertTrue(destroy.isFinishing());
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        // The phone is new to the backend again.
        assertEquals(1, loginAs("13800000008").getIsNew());
    }
}
