/*
 * Starts each of three older login activities directly and checks that each one logs in. sendCode
 * fills the phone field of the screen's code widget, taps its send button, and reads the code the
 * test backend issued. assertLoggedInAs checks that the screen finished with RESULT_OK and that a
 * session id and the user's phone were stored. The password test first sets the password through
 * service calls, then tries a wrong and then the right password.
 */
package cn.bravonix.housemoving.login;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;
import cn.bravonix.housemoving.ui.activity.LoginByPasswordActivity;
import cn.bravonix.housemoving.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.housemoving.ui.activity.ResetPasswordActivity;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older login screens, which nothing starts, each working when started. */
public class OldLoginScreensTest extends LoginSteps {

    /** The phone field of the screen's GetCodeEditText, then its send button: asks the backend for a code. */
    private static String sendCode(Activity screen, String phone) throws InterruptedException {
        // The widget's first child is the phone EditText and its second child is the send button.
        ViewGroup field = screen.findViewById(R.id.getCodeEdit);
        ((EditText) field.getChildAt(0)).setText(phone);
        field.getChildAt(1).performClick();
        settle();
        // settle lets the send request complete, so the backend has a code for this phone to
        // return.
        return backend().smsCodeFor(phone);
    }

    private static void assertLoggedInAs(Activity screen, String phone) {
        // A login counts only if the result is RESULT_OK, the screen is finishing, a session id is
        // stored and the stored user's telephone matches.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertTrue(new StorageUserLoginInfo().hasSessionId());
        assertEquals(phone, new StorageUser().get().getTelephone());
    }

    @Test
    public void codeScreenLogsInWithTheSentCode() throws Exception {
        LoginByVerificationCodeActivity screen = Robolectric.buildActivity(LoginByVerificationCodeActivity.class).setup().get();
        type(screen, R.id.et_code, sendCode(screen, "13800000011"));
        // Each screen's privacy checkbox is ticked before the login button is tapped.
        screen.findViewById(R.id.pri_check).performClick();
        // ButterKnife takes one click per pass of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_login).performClick();
        settle();
        assertLoggedInAs(screen, "13800000011");
    }

    @Test
    public void resetPasswordSetsItAndLogsIn() throws Exception {
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(screen, R.id.et_code, sendCode(screen, "13800000012"));
        // A five-digit password gets the six-digit prompt as a toast; the six-digit password typed
        // next is accepted.
        type(screen, R.id.et_newPassword, "12345");
        screen.findViewById(R.id.pri_check).performClick();
        assertEquals("请输入6位新密码", toastOn(screen.findViewById(R.id.btn_login)));
        type(screen, R.id.et_newPassword, "123456");
        screen.findViewById(R.id.btn_login).performClick();
        settle();
        assertLoggedInAs(screen, "13800000012");
    }

    @Test
    public void passwordScreenLogsInWithTheRightPasswordOnly() throws Exception {
        RequestParams reset = new RequestParams();
        reset.put("phone", "13800000013");
        // The verify value is the phone and the current server time in seconds joined by an
        // underscore, encrypted with the app's own desEncrypt.
        reset.put("verify", CommonUtils.desEncrypt("13800000013_" + Clock.getServerTimeSeconds()));
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        service.getDynamicCode(reset).to(BackendTest::first);
        // The same params are reused: the issued code and the encrypted new password are added
        // before resetPassword is called.
        reset.put("code", backend().smsCodeFor("13800000013"));
        reset.put("passwd", CommonUtils.encryptPassword("654321"));
        service.resetPassword(reset).to(BackendTest::first);

        LoginByPasswordActivity screen = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        type(screen, R.id.et_phoneNum, "13800000013");
        type(screen, R.id.et_password, "000000");
        screen.findViewById(R.id.pri_check).performClick();
        // A wrong password gets the error toast and stores no session id.
        assertEquals("手机号或密码错误", toastOn(screen.findViewById(R.id.btn_login)));
        assertFalse(new StorageUserLoginInfo().hasSessionId());
        type(screen, R.id.et_password, "654321");
        screen.findViewById(R.id.btn_login).performClick();
        settle();
        assertLoggedInAs(screen, "13800000013");
    }
}
