package cn.bravonix.housemoving.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.module.address.activity.CommonMoveSelectAddressActivity;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.NewCommonMovingOrderDetailActivity;
import cn.bravonix.housemoving.newlevel.activity.PayCommonMovingOrderActivity;
import cn.bravonix.housemoving.newlevel.beans.OrderInfoBean;
import cn.bravonix.housemoving.newlevel.fragment.CommonMovingFragment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The common moving form (type 5) as the home tab hosts it, after the city and its config are stored, and the
 * user's steps on it: each goes through the screen or dialog that the form opens.
 */
abstract class OrderFormSteps extends BackendTest {

    FragmentActivity activity;
    CommonMovingFragment fragment;

    void openForm(String city) throws Exception {
        fragment = new CommonMovingFragment();
        activity = openTab(city, fragment);
        settle();
    }

    <T extends View> T view(int id) {
        return fragment.requireView().findViewById(id);
    }

    String text(int id) {
        return ((android.widget.TextView) view(id)).getText().toString();
    }

    View moveInRow(int index) {
        return ((android.view.ViewGroup) view(R.id.ll_receiving_addresses)).getChildAt(index);
    }

    /** Taps the view of the form, then opens the screen that it started. */
    <A extends android.app.Activity> A follow(View tap, Class<A> screen) throws Exception {
        return follow(activity, tap, screen);
    }

    /** Taps a view of the given screen, then opens the screen that it started. */
    static <A extends android.app.Activity> A follow(android.app.Activity from, View tap, Class<A> screen) throws Exception {
        tap.performClick();
        settle();
        return next(from, screen);
    }

    /** Taps a view of the given screen and returns the intent of the screen that it started, of the given class. */
    static Intent started(android.app.Activity from, View tap, Class<?> screen) throws Exception {
        tap.performClick();
        settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " but got " + next);
        }
        return next;
    }

    /** In the address picker opened from a row: searches, picks the first place found, enters the phone, confirms. */
    CommonMoveSelectAddressActivity pickAddress(View row, String keyword, String phone) throws Exception {
        CommonMoveSelectAddressActivity picker = follow(row, CommonMoveSelectAddressActivity.class);
        // The picker opens the keyboard on its search box after half a second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        EditText search = picker.findViewById(R.id.et_address_search);
        search.setText(keyword);
        settle();
        tapRow(picker.findViewById(R.id.recyclerView), 0);
        settle();
        ((EditText) picker.findViewById(R.id.et_phone)).setText(phone);
        picker.findViewById(R.id.btn_submit).performClick();
        settle();
        return picker;
    }

    /** Opens the time dialog, picks a day and a slot of it, and confirms. */
    PopupWindow pickTime(int day, int slot) throws Exception {
        view(R.id.rl_time).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        tapRow(content.findViewById(R.id.recycler_days), day);
        settle();
        tapRow(content.findViewById(R.id.recycler_day_time), slot);
        content.findViewById(R.id.btn_submit).performClick();
        settle();
        return popup;
    }

    /** Fills every field of the form: addresses in 北京, floors, a slot tomorrow. */
    void fill() throws Exception {
        pickAddress(view(R.id.tv_address1), "国贸", "13900000001");
        pickFloor(fragment, view(R.id.tv_floor1), 2);
        pickAddress(moveInRow(0).findViewById(R.id.ll_address_line), "中关村", "");
        pickFloor(fragment, moveInRow(0).findViewById(R.id.tv_floor), 0);
        pickTime(1, 10);
    }

    /** Fills the form, submits it and returns the confirm screen that opens with the new order. */
    PayCommonMovingOrderActivity submit() throws Exception {
        fill();
        return follow(view(R.id.btn_submit), PayCommonMovingOrderActivity.class);
    }

    /** Submits and confirms an order on the form; returns its number. */
    String placeOrder() throws Exception {
        PayCommonMovingOrderActivity confirm = submit();
        started(confirm, confirm.findViewById(R.id.btn_submit), NewCommonMovingOrderDetailActivity.class);
        return ((OrderInfoBean) confirm.getIntent().getParcelableExtra("orderInfo")).getOrderNum();
    }

    /** An order of the logged-in user that the driver carried out, paid and reviewed with a photo. */
    void reviewedOrder() throws Exception {
        openForm("北京");
        String orderNum = placeOrder();
        backend().driverStep(orderNum, 3000);
        backend().driverStep(orderNum, 5000);
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        RequestParams pay = new RequestParams();
        pay.put("orderNum", orderNum);
        pay.put("payMethod", "5");
        backend().markTradePaid(service.affirmOrder(pay).to(BackendTest::first).getData().getTradeNum());
        RequestParams review = new RequestParams();
        review.put("orderNum", orderNum);
        review.put("starLabels", "[{\"star\":5}]");
        review.put("content", "师傅很细心");
        review.put("multiInfo", "{\"image\":[\"review.png\"]}");
        service.commentOrder(review).to(BackendTest::first);
    }

    /** The order as the backend now holds it. */
    static OrderInfoBean orderOnBackend(String orderNum) {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        return BravoNixNetworkApi.createService(BravoNixService.class).getOrderDetail(params).to(BackendTest::first).getData();
    }

    /** Taps the row of a list (ListView or RecyclerView) at the given position. */
    static void tapRow(View list, int position) {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
            layout(list);
            ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
            return;
        }
        android.widget.ListView rows = find(list, android.widget.ListView.class);
        layout(rows);
        rows.performItemClick(rows.getChildAt(position), position, position);
    }
}
