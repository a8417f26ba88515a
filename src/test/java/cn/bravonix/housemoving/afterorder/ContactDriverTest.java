/*
 * Drives the order-detail screen of a freshly placed order, moved on by one backend driver step,
 * and checks the two ways of reaching the driver. The call test reads the dial intent that the
 * detail screen starts after its third action is tapped. The chat test follows the started
 * ChatActivity intent into a real ChatActivity, then sends a text and a location through its
 * InputLayout. After destroying the chat it feeds a driver message into ConversationManagerKit, so
 * the detail screen's unread badge must pick that message up.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.storage.StorageUser;
import cn.bravonix.housemoving.im.activity.ChatActivity;
import cn.bravonix.housemoving.module.im.activity.LocationActivity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calling the driver through the privacy number, and chatting with him. */
public class ContactDriverTest extends AfterOrderBase {

    @Test
    public void callOpensTheDialerWithThePrivacyNumber() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        // Advances the order on the test backend before the detail screen opens, so the screen
        // opens in the state both tests expect; the second argument is the backend's own step
        // value.
        backend().driverStep(order.getOrderNum(), 3300);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        click(detail.findViewById(R.id.tv_action3));
        settle();
        // The shadow records the intents this activity starts, and getNextStartedActivity removes
        // and returns the oldest one, so this is the first start after the click.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13800000001"), dial.getData());
    }

    @Test
    public void chatSendsTextAndCountsTheDriversReply() throws Exception {
        loginAs("13911112222");
        // The login screen stores the user's profile after signing in; the chat takes its IM id from it.
        new StorageUser().set(BravoNixNetworkApi.createService(BravoNixService.class).getUserInfo(new RequestParams())
                .to(BackendTest::first).getData());
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 3300);

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        assertEquals("发消息", text(detail, R.id.tv_action4));
        // Before any chat the badge is hidden, so the VISIBLE check at the end shows that the
        // driver's reply changed it.
        assertEquals(View.GONE, detail.findViewById(R.id.msg_total_unread).getVisibility());
        click(detail.findViewById(R.id.ll_action4));
        settle();
        // The chat intent is read from the application's shadow, and its component must name
        // ChatActivity.
        Intent chatIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        // The IM group id comes from a fresh detail call; it must begin with the order number and
        // an underscore, and every message lookup below is keyed on it.
        String groupId = Orders.detail(order.getOrderNum()).getImGroupId();
        assertTrue(groupId.startsWith(order.getOrderNum() + "_"));

        // Builds the real chat screen from the captured intent; setup carries it through create,
        // start and resume before the input layout is searched.
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup();
        ChatActivity chat = chatScreen.get();
        settle();
        InputLayout input = find(chat.getWindow().getDecorView(), InputLayout.class);
        find(input, EditText.class).setText("我在楼下等您");
        // Child 2 of the edit text's parent is used as the send button, so this index depends on
        // the InputLayout's view order.
        click(((ViewGroup) find(input, EditText.class).getParent()).getChildAt(2));
        settle();
        List<MessageInfo> messages = ConversationManagerKit.getInstance().getMessages(groupId);
        assertEquals(1, messages.size());

        // The input's "more" panel offers the location action, which opens the map picker; confirm sends the place.
        click(((ViewGroup) find(input, EditText.class).getParent()).getChildAt(1));
        // The first child of the input's second child is taken as the location entry in the opened
        // panel.
        click(((ViewGroup) input.getChildAt(1)).getChildAt(0));
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        settle();
        click(picker.findViewById(R.id.confirm));
        settle();
        messages = ConversationManagerKit.getInstance().getMessages(groupId);
        assertEquals(2, messages.size());
        // The picker finishes after confirm, and the second message's address description spans
        // more than one line.
        assertTrue(picker.isFinishing() && messages.get(1).getAddRessDes().contains("\n"));

        // The chat is destroyed before the reply arrives; the test then expects that reply to
        // count as one unread message.
        chatScreen.pause().stop().destroy();
        assertTrue(ConversationManagerKit.getInstance().receiveMessage(groupId, "driver", "好的，马上到"));
        settle();
        assertEquals(1, ConversationManagerKit.getInstance().getUnreadTotal());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.msg_total_unread).getVisibility());
        // The badge shows the unread total as plain text.
        assertEquals("1", text(detail, R.id.msg_total_unread));
    }
}
