/*
 * Tests push and IM notifications against the test backend. The first test agrees to the privacy
 * dialog at start and logs in with a password through the real login screen. It checks the push
 * alias and push state after login, then again after logging out from settings. The second test
 * logs in, stores the user and refreshes the IM signature, then places an order through service
 * calls and puts a screen in the background. An incoming IM message for that order's chat must
 * then post a notification whose intent opens that chat.
 */
package cn.bravonix.housemoving.web;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.im.activity.ChatActivity;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.mode.BRPoi;
import cn.bravonix.housemoving.network.OrderRequestParam;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.beans.PlaceOrderInfoBean;
import cn.bravonix.housemoving.newlevel.utils.ImUtils;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.ui.activity.LoginByPasswordActivity;
import cn.bravonix.housemoving.ui.activity.SetActivity;
import cn.bravonix.housemoving.ui.activity.WelcomeActivity;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.utils.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push (alias on login and logout) and the IM push that opens the chat. */
public class PushTest extends BackendTest {

    private static final String PHONE = "13800000031";

    /**
     * Opens the welcome screen, finds its privacy dialog fragment by tag and taps agree, as a user
     * does on first start.
     */
    private static void agreeAtStart() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("PrivacyAgreementDialogFragment");
        privacy.getDialog().findViewById(R.id.btn_agree).performClick();
        settle();
    }

    /** The user set a password before (as the reset-password screen does); now logs in with it. */
    private static void logInWithPassword() throws Exception {
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        RequestParams codeParams = new RequestParams();
        codeParams.put("phone", PHONE);
        // The code request carries a DES-encrypted "phone_seconds" string built from the server
        // clock.
        codeParams.put("verify", CommonUtils.desEncrypt(PHONE + "_" + Clock.getServerTimeSeconds()));
        service.getDynamicCode(codeParams).to(BackendTest::first);
        RequestParams reset = new RequestParams();
        reset.put("phone", PHONE);
        // The SMS code is read from the backend, which recorded the code sent by the request
        // above.
        reset.put("code", backend().smsCodeFor(PHONE));
        // The password is encrypted the way the app encrypts it, so the login screen's own
        // encryption of the same text matches.
        reset.put("passwd", CommonUtils.encryptPassword("move2026"));
        service.resetPassword(reset).to(BackendTest::first);

        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phoneNum)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("move2026");
        login.findViewById(R.id.pri_check).performClick();
        // Runs the work posted by ticking the privacy box before login is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // The login screen finishes only after a successful login, so this confirms the password
        // was accepted.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aliasIsBoundOnLoginAndPushPausedOnLogout() throws Exception {
        agreeAtStart();
        logInWithPassword();
        Context app = RuntimeEnvironment.getApplication();
        // After login the push alias is the phone number and push is running.
        assertEquals(PHONE, JPushInterface.getAliasForTest());
        assertFalse(JPushInterface.isPushStopped(app));

        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        // withText finds the logout entry by its label in the screen's view tree; the confirm
        // dialog's positive button then logs out.
        withText(settings.getWindow().getDecorView(), "退出登录").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Logout clears the alias and stops push.
        assertNull(JPushInterface.getAliasForTest());
        assertTrue(JPushInterface.isPushStopped(app));
    }

    /** An order placed as the ordering screen places it (the chat belongs to an order); its number. */
    private static String placeOrder() {
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        List<BRPoi> pois = new ArrayList<>();
        for (String[] p : new String[][]{{"望京SOHO", "朝阳区望京街10号"}, {"中关村广场", "海淀区中关村大街1号"}}) {
            BRPoi poi = new BRPoi();
            poi.setDeliver(p[0]);
            poi.setDeliverAddress(p[1]);
            poi.setDeliverCity("北京");
            poi.setDeliverLat(39.99);
            poi.setDeliverLng(116.40);
            poi.setStairs_num("0");
            pois.add(poi);
        }
        // Two days from now, in seconds.
        long time = System.currentTimeMillis() / 1000 + 2 * 86400;
        service.evaluatePrice(new OrderRequestParam("北京", 3, 5, 15, time, 0, 0, pois, 0).getParams()).to(BackendTest::first);
        PlaceOrderInfoBean bean = new PlaceOrderInfoBean();
        bean.setCarType(3);
        bean.setKilometer(15);
        bean.setTransTime(time);
        bean.setOrderCity("北京");
        bean.setOrderType(5);
        bean.setOrderFrom("13");
        // A single service time, equal to the transport time.
        bean.setServiceTimes(new ArrayList<>(Collections.singletonList(time)));
        return service.updateOrder(new OrderRequestParam(0, bean, pois).getParams()).to(BackendTest::first).getData().getOrderNum();
    }

    @Test
    public void chatMessageInTheBackgroundNotifiesAndOpensTheChat() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The user is stored and the IM signature refreshed so that IM is logged in before the
        // message arrives.
        loginAs(PHONE);
        new StorageUser().set(BravoNixNetworkApi.createService(BravoNixService.class)
                .getUserInfo(new RequestParams()).to(BackendTest::first).getData());
        ImUtils.refreshImSign(app);
        settle();
        // The chat id is the order number followed by "_1".
        String chatId = placeOrder() + "_1";
        ActivityController<SetActivity> screen = Robolectric.buildActivity(SetActivity.class).setup();
        // Pausing and stopping the only screen puts the app in the background, the case in which
        // the message should notify.
        screen.pause().stop();
        settle();

        // Feeds an incoming message to the conversation manager as IM would; the call reports
        // true.
        assertTrue(ConversationManagerKit.getInstance().receiveMessage(chatId, "d1", "师傅已出发"));
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("师傅已出发", shadowOf(notification).getContentText().toString());

        // The notification's pending intent carries the intent that tapping it would send; it
        // targets ChatActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // Starting the chat with that intent must not finish it straight away.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        settle();
        assertFalse(chat.isFinishing());
        Fragment shown = chat.getSupportFragmentManager().findFragmentById(R.id.empty_view);
        // The fragment in the chat's container holds the ChatInfo for the order's chat id.
        assertEquals(chatId, ((ChatInfo) shown.getArguments().getSerializable("chatInfo")).getId());
    }
}
