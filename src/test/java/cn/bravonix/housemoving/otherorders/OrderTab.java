/*
 * Wraps a home-tab fragment and the activity that BackendTest.openTab hosts it in, and offers the
 * steps that the order tests take on it. A step that moves to another screen reads the next
 * started intent off the current activity's shadow and builds that activity with the intent. Each
 * new screen is therefore a real activity, and the same static helpers run on it. List rows are
 * tapped through their view holders after a forced layout.
 */
package cn.bravonix.housemoving.otherorders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.BackendTest;
import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.module.time.bean.SectionTime;

import static cn.bravonix.housemoving.BackendTest.layout;
import static cn.bravonix.housemoving.BackendTest.settle;
import static cn.bravonix.housemoving.BackendTest.type;
import static cn.bravonix.housemoving.BackendTest.withText;
import static org.robolectric.Shadows.shadowOf;

/** A home tab opened the way HomeFragment opens it (BackendTest.openTab), and the steps on it. */
final class OrderTab {

    /**
     * Set once by open, the only way to build an OrderTab.
     */
    final FragmentActivity activity;
    final Fragment fragment;

    private OrderTab(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    static OrderTab open(String city, Fragment fragment) {
        return new OrderTab(BackendTest.openTab(city, fragment), fragment);
    }

    <T extends View> T view(int id) {
        // requireView throws IllegalStateException if the fragment has no view.
        return fragment.requireView().findViewById(id);
    }

    /** Clicks the view and returns the screen that the click started. */
    Activity clickToScreen(int id) throws InterruptedException {
        view(id).performClick();
        settle();
        // Throws startNext's AssertionError if the click started no screen.
        return startNext(activity);
    }

    /** Starts the activity that {@code from} last asked for. */
    static <A extends Activity> A startNext(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each started screen is built
        // once, and a second call returns the next intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            // The message carries the latest toast, because a step refused in these tests shows a
            // toast instead of starting a screen.
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName()
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<A> type = (Class<A>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, with next as its
            // intent.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row at that position of the list. */
    static void clickRow(Activity activity, int listId, int position) {
        // The list is not scrolled, so position must be among the rows the layout binds; otherwise
        // findViewHolderForAdapterPosition returns null and the tap throws NullPointerException.
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the first row of the list that shows the text. */
    static void clickRowWithText(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        // Searches only the children laid out now, so a matching row outside the visible area is
        // not found; the first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** In one of the module/address map pickers: searches the place, taps the first hit and confirms it. */
    static void pickInPicker(Activity picker, String place) throws Exception {
        type(picker, R.id.et_address_search, place);
        settle();
        // Taps the first search hit; the picker's submit then confirms it.
        clickRow(picker, R.id.recyclerView, 0);
        settle();
        picker.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /** Opens the time dialog of the time row, picks a day, then its first open slot from the given one on, and confirms. */
    void pickTime(int day, int slot) throws Exception {
        view(R.id.rl_time).performClick();
        settle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView days = content.findViewById(R.id.recycler_days);
        layout(days);
        days.findViewHolderForAdapterPosition(day).itemView.performClick();
        settle();
        RecyclerView slots = content.findViewById(R.id.recycler_day_time);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SectionTime, ?> adapter = (BaseQuickAdapter<SectionTime, ?>) slots.getAdapter();
        // Skips slots marked FULLSELECT. For example, if slot 2 is full and slot 3 open, slot 3 is
        // tapped. If every slot from the given one to the end is full, get throws
        // IndexOutOfBoundsException.
        while (adapter.getData().get(slot).getStatus() == SectionTime.FULLSELECT) {
            slot++;
        }
        // The chosen slot may be off-screen, so the list is scrolled to it and laid out before its
        // holder is looked up.
        slots.scrollToPosition(slot);
        layout(slots);
        slots.findViewHolderForAdapterPosition(slot).itemView.performClick();
        // The dialog is confirmed right after the slot tap, with no settle between them.
        content.findViewById(R.id.btn_submit).performClick();
        settle();
    }
}
