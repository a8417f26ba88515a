/*
 * Rating a completed order: the detail's third action opens the rating screen, which has three
 * star rows. A score below five in any row requires a remark, while all five stars submits, closes
 * the screen and puts the app-rating dialog on the detail. The toast throttle has to be reopened
 * between the two submits, because both tests depend on seeing a toast.
 */
package cn.bravonix.housemoving.afterorder;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.newlevel.activity.EvaluateOrder2Activity;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.dialog.EvaluationAppDialogFragment;
import cn.bravonix.housemoving.ui.view.MyRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a finished order, then the offer to rate the app. */
public class EvaluateTest extends AfterOrderBase {

    /**
     * Sets each star row in order to the given value; more values than rows would fail on a
     * missing child.
     */
    private static void rate(EvaluateOrder2Activity activity, int... stars) {
        ViewGroup rows = activity.findViewById(R.id.evaluation_ll_stars);
        for (int i = 0; i < stars.length; i++) {
            ((MyRatingBar) rows.getChildAt(i).findViewById(R.id.eva_rb)).setCurrentIndex(stars[i]);
        }
    }

    @Test
    public void lowScoreNeedsTextAndAllFiveStarsOfferTheAppRating() throws Exception {
        loginAs("13911112222");
        OrderInfoBean order = Orders.place(5);
        backend().driverStep(order.getOrderNum(), 5000);
        payDue(order.getOrderNum());

        NewCommonMovingOrderDetailActivity detail = OrderDetailTest.open(NewCommonMovingOrderDetailActivity.class, order.getOrderNum());
        assertEquals("立即评价", text(detail, R.id.tv_action3));
        click(detail.findViewById(R.id.tv_action3));
        Intent next = shadowOf(detail).getNextStartedActivity();
        EvaluateOrder2Activity evaluate = Robolectric.buildActivity(EvaluateOrder2Activity.class, next).setup().get();
        settle();
        assertEquals("王师傅", text(evaluate, R.id.tv_driver_name));
        assertEquals("非常满意", text(evaluate, R.id.tv_comment_label));
        // This order's rating screen has three star rows.
        assertEquals(3, ((ViewGroup) evaluate.findViewById(R.id.evaluation_ll_stars)).getChildCount());

        // One row at 3 makes the submit require a remark, so only the toast appears.
        rate(evaluate, 5, 3, 5);
        click(evaluate.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.showedToast("请填写备注信息"));

        rate(evaluate, 5, 5, 5);
        // The previous toast was less than 2 s ago, so without this the success toast would be
        // suppressed.
        openThrottles();
        click(evaluate.findViewById(R.id.btn_submit));
        settle();
        assertTrue(ShadowToast.showedToast("评价成功"));
        assertTrue(evaluate.isFinishing());
        // The app-rating dialog is attached to the detail under the tag "evaluationapp", not to
        // the rating screen.
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("evaluationapp") instanceof EvaluationAppDialogFragment);
        assertEquals("已完成", Orders.detail(order.getOrderNum()).getOrderStatus().getDesc());
    }
}
