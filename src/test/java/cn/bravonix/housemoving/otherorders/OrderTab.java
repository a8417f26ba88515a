package cn.bravonix.housemoving.otherorders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bravonix.housemoving.R;
import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.module.time.bean.SectionTime;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.storage.StorageCityAttribute;

import static org.robolectric.Shadows.shadowOf;

/** A home tab opened the way HomeFragment opens it: the current city, its config, then the tab's fragment. */
final class OrderTab {

    final FragmentActivity activity;
    final Fragment fragment;

    private OrderTab(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    static OrderTab open(String city, Fragment fragment) {
        ConfigUtils.getInstance(RuntimeEnvironment.getApplication()).putValue(ConfigEnum.CURRECT_CITY, city);
        RequestParams params = new RequestParams();
        params.put("update_time", "0");
        params.put("city", city);
        new StorageCityAttribute().set(BravoNixNetworkApi.createService(BravoNixService.class)
                .getCityData(params).blockingFirst().getData());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return new OrderTab(activity, fragment);
    }

    <T extends View> T view(int id) {
        return fragment.requireView().findViewById(id);
    }

    /** Clicks the view and returns the screen that the click started. */
    Activity clickToScreen(int id) throws InterruptedException {
        view(id).performClick();
        settle();
        return startNext(activity);
    }

    /** Starts the activity that {@code from} last asked for. */
    static <A extends Activity> A startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen started from " + from.getClass().getSimpleName()
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<A> type = (Class<A>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the row at that position of the list. */
    static void clickRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the first row of the list that shows the text. */
    static void clickRowWithText(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** In one of the module/address map pickers: searches the place, taps the first hit and confirms it. */
    static void pickInPicker(Activity picker, String place) throws Exception {
        type(picker, R.id.et_address_search, place);
        settle();
        clickRow(picker, R.id.recyclerView, 0);
        settle();
        picker.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /** Opens the floor wheel from the floor field, drags it down by rows and confirms. */
    void pickFloor(int floorField, int rows) throws Exception {
        view(floorField).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("selectfloorDialog");
        View content = sheet.requireView();
        WheelView wheel = content.findViewById(R.id.wv_floor);
        layout(wheel);
        float row = wheel.getMeasuredHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10 + rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        content.findViewById(R.id.btn_ok).performClick();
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
        while (adapter.getData().get(slot).getStatus() == SectionTime.FULLSELECT) {
            slot++;
        }
        slots.scrollToPosition(slot);
        layout(slots);
        slots.findViewHolderForAdapterPosition(slot).itemView.performClick();
        content.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /** As BackendTest.settle: runs the main looper while the app's requests complete. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
