/*
 * Submits and confirms type-5 common moving orders and checks the order's flag as held by the
 * backend. submit() returns the confirm screen, whose intent carries the order as "orderInfo".
 * orderOnBackend then reads the order back by its number. Confirming opens the order detail, and
 * backing out through the exit dialog releases the order. Later visits to the form show a message
 * bar for the order in service. The video banner either opens a popup or plays the service video.
 */
package cn.bravonix.housemoving.order;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.activity.VideoPlayActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting and confirming a common moving order (type 5), and what home shows of it afterwards. */
public class CommonMovingOrderTest extends OrderFormSteps {

    @Test
    public void submittingCreatesTheOrderAndOpensItsConfirmScreen() throws Exception {
        loginAs("13900000011");
        openForm("北京");
        PayCommonMovingOrderActivity confirm = submit();
        OrderInfoBean order = confirm.getIntent().getParcelableExtra("orderInfo");
        // A newly submitted order is held with flag 1500.
        assertEquals(1500, orderOnBackend(order.getOrderNum()).getOrderFlag());
        assertEquals("国贸商城", ((android.widget.TextView) confirm.findViewById(R.id.tv_address1)).getText().toString());
    }

    @Test
    public void submittingWithoutATimeShowsItsToastAndSendsNothing() throws Exception {
        loginAs("13900000012");
        openForm("北京");
        // This sets an address but no time, so submitting stops at the time check.
        pickAddress(view(R.id.tv_address1), "国贸", "");
        view(R.id.btn_submit).performClick();
        settle();
        assertEquals("请选择搬家时间", ShadowToast.getTextOfLatestToast());
        // No screen was started, and no order screen opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void confirmingDispatchesTheOrderAndOpensItsDetail() throws Exception {
        loginAs("13900000013");
        openForm("北京");
        PayCommonMovingOrderActivity confirm = submit();
        ((EditText) confirm.findViewById(R.id.et_note)).setText("有钢琴");
        // Confirming opens the detail screen for the same order number and finishes the confirm
        // screen.
        Intent detail = started(confirm, confirm.findViewById(R.id.btn_submit), NewCommonMovingOrderDetailActivity.class);
        OrderInfoBean order = confirm.getIntent().getParcelableExtra("orderInfo");
        assertEquals(order.getOrderNum(), detail.getStringExtra("orderNum"));
        OrderInfoBean held = orderOnBackend(order.getOrderNum());
        // After confirming, the flag is 1501, and the note typed on the confirm screen is kept as
        // the remark.
        assertEquals(1501, held.getOrderFlag());
        assertEquals("有钢琴", held.getRemark());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void backingOutOfTheConfirmScreenReleasesTheOrder() throws Exception {
        loginAs("13900000014");
        openForm("北京");
        PayCommonMovingOrderActivity confirm = submit();
        confirm.findViewById(R.id.iv_left).performClick();
        settle();
        android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Choosing cancel in the exit dialog moves the order to flag 5200 and closes the confirm
        // screen.
        exit.findViewById(R.id.btn_cancel).performClick();
        settle();
        OrderInfoBean order = confirm.getIntent().getParcelableExtra("orderInfo");
        assertEquals(5200, orderOnBackend(order.getOrderNum()).getOrderFlag());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void theMessageBarOpensTheOrderInService() throws Exception {
        loginAs("13900000015");
        openForm("北京");
        String orderNum = placeOrder();

        openForm("北京");
        // With an order placed, reopening the form shows the message bar, which links to that
        // order's detail.
        assertEquals("您有一个正在服务的订单，点击查看 >>", text(R.id.tv_message1));
        Intent detail = started(activity, view(R.id.cv_message_bar), NewCommonMovingOrderDetailActivity.class);
        assertEquals(orderNum, detail.getStringExtra("orderNum"));
    }

    @Test
    public void theVideoBannerOpensTheGuaranteeOrPlaysTheVideo() throws Exception {
        openForm("北京");
        com.youth.banner.Banner banner = view(R.id.video_banner);
        // Layout is needed before the banner's inner RecyclerView has pages to click.
        layout(banner);
        androidx.recyclerview.widget.RecyclerView pages = find(banner, androidx.recyclerview.widget.RecyclerView.class);
        layout(pages);
        pages.getChildAt(0).performClick();
        settle();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        android.widget.ListAdapter items = ((android.widget.ListView) popup.getContentView().findViewById(R.id.lv_payType)).getAdapter();
        // Tapping the first page shows a popup whose list holds two items.
        assertEquals(2, items.getCount());

        // The page one past the current item starts VideoPlayActivity with the backend's service
        // video URL.
        tapRow(pages, banner.getCurrentItem() + 1);
        settle();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(backend().url() + "files/service.mp4", video.getStringExtra("videoUrl"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video).setup().get();
        settle();
        // The player, built from that intent, stays open after settle().
        assertFalse(player.isFinishing());
    }
}
