package cn.bravonix.housemoving.login;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.telphone.activity.NewLoginVerificationCodeActivity;
import cn.bravonix.housemoving.module.telphone.activity.OneKeyLoginActivity;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageUserLoginInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.RuntimeEnvironment.getApplication;

/** Issue 5: the login gate and one-key login. */
public class LoginTest extends BackendTest {

    @After
    public void noCarrier() {
        PhoneNumberAuthHelper.setCarrierResultForTest(null, null);
    }

    @Test
    public void drawerHeadWithoutSessionOpensOneKeyLogin() throws Exception {
        ConfigUtils.getInstance(getApplication()).putValue(ConfigEnum.CURRECT_CITY, "北京");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        main.findViewById(R.id.user_info_top).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oneKeyLoginStoresTheSession() throws Exception {
        PhoneNumberAuthHelper.setCarrierResultForTest("CMCC", LocalBackend.carrierTokenFor("13800000001"));
        OneKeyLoginActivity login = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        settle();
        assertTrue(new StorageUserLoginInfo().hasSessionId());
        assertEquals("13800000001", new StorageUserLoginInfo().get().getPhone());
        assertTrue(login.isFinishing());
    }
}
