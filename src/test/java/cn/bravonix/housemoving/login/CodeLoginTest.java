/*
 * Tests SMS code login on NewLoginVerificationCodeActivity. A code is sent only after a valid
 * phone is typed and the agreement is ticked. The send button is then disabled with a 30-second
 * countdown, and the code the backend issued for that phone logs in and stores the phone. Missing
 * or wrong input is refused with toasts and leaves no session behind.
 */
package cn.bravonix.housemoving.login;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.NewLoginVerificationCodeActivity;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS code login on the code screen. */
public class CodeLoginTest extends LoginSteps {

    private static NewLoginVerificationCodeActivity codeScreen() {
        return Robolectric.buildActivity(NewLoginVerificationCodeActivity.class).setup().get();
    }

    @Test
    public void codeFromTheBackendLogsIn() throws Exception {
        NewLoginVerificationCodeActivity screen = codeScreen();
        type(screen, R.id.phone, "13800000002");
        // The agreement is ticked before the send tap, because sending is refused while it is
        // unticked.
        screen.findViewById(R.id.pri_check).performClick();
        assertEquals("验证码发送成功请注意查收", toastOn(screen.findViewById(R.id.btn_code)));
        TextView send = screen.findViewById(R.id.btn_code);
        assertFalse(send.isEnabled());
        // The countdown starts at 30. Idling 31 seconds on the main looper runs past its end, so
        // the button must be enabled again with its original text.
        assertEquals("重新获取(30)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        // The code is read from the test backend for this phone, so the test needs no fixed code.
        type(screen, R.id.input_code, backend().smsCodeFor("13800000002"));
        screen.findViewById(R.id.btn_submit).performClick();
        settle();
        assertTrue(screen.isFinishing());
        assertEquals("13800000002", new StorageUserLoginInfo().get().getPhone());
    }

    @Test
    public void badPhoneUntickedAgreementAndWrongCodeAreRefused() throws Exception {
        NewLoginVerificationCodeActivity screen = codeScreen();
        View send = screen.findViewById(R.id.btn_code);
        View submit = screen.findViewById(R.id.btn_submit);
        // An empty phone is refused on submit, and a phone starting with 2 is refused on send,
        // whereas the same number starting with 1 gets past the phone check.
        assertEquals("请输入正确的手机号码", toastOn(submit));
        type(screen, R.id.phone, "23800000003");
        assertEquals("请输入正确的手机号码", toastOn(send));
        type(screen, R.id.phone, "13800000003");
        assertEquals("请您在登录前详细阅读后确认同意《橙山鹿用户协议》及《隐私协议》", toastOn(send));
        // A null code shows that no SMS request reached the backend while the agreement was
        // unticked.
        assertNull(backend().smsCodeFor("13800000003"));

        screen.findViewById(R.id.pri_check).performClick();
        assertEquals("验证码发送成功请注意查收", toastOn(send));
        assertEquals("请输入验证码", toastOn(submit));
        type(screen, R.id.input_code, "wrong1");
        assertEquals("验证码错误", toastOn(submit));
        // After a wrong code the screen stays open, submit stays enabled for another try, and no
        // session is stored.
        assertFalse(screen.isFinishing());
        assertTrue(submit.isEnabled());
        assertFalse(new StorageUserLoginInfo().hasSessionId());
    }
}
