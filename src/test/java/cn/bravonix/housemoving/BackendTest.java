package cn.bravonix.housemoving;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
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

import com.contrarywind.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import cn.bravonix.housemoving.http.BravoNixNetworkApi;
import cn.bravonix.housemoving.http.api.BravoNixService;
import cn.bravonix.housemoving.mode.UserLoginInfo;
import cn.bravonix.housemoving.module.telphone.manager.LoginManager;
import cn.bravonix.housemoving.network.RequestParams;
import cn.bravonix.housemoving.newlevel.activity.Main2Activity;
import cn.bravonix.housemoving.newlevel.utils.ConfigEnum;
import cn.bravonix.housemoving.newlevel.utils.ConfigUtils;
import cn.bravonix.housemoving.utils.Clock;
import cn.bravonix.housemoving.storage.StorageCityAttribute;
import cn.bravonix.housemoving.utils.CommonUtils;

import java.net.URI;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the local backend (stubs/backend). One backend serves the whole
 * test JVM on the port of the housemoving.api.url setting; each test starts from its initial state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    private static LocalBackend backend;

    protected static synchronized LocalBackend backend() {
        if (backend == null) {
            backend = LocalBackend.start(URI.create(System.getProperty("housemoving.api.url")).getPort());
        }
        return backend;
    }

    /** Takes the backend off the network, as when the server can't be reached; {@link #backendUp()} brings it back. */
    protected static synchronized void backendDown() {
        backend().stop();
        backend = null;
    }

    protected static void backendUp() {
        backend();
    }

    /**
     * The host's part that Robolectric leaves out: a device creates the manifest's content providers when the
     * process starts (the libraries' initialisers among them), and its storage reports free space.
     */
    static void prepareHost() throws Exception {
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            if (!provider.name.startsWith("androidx.core")) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            }
        }
    }

    /** Runs the main looper until the app's requests to the backend have been answered and delivered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Home in 北京, as after the first start: Main2Activity with the city saved. */
    protected static Main2Activity home() throws InterruptedException {
        ConfigUtils.getInstance(RuntimeEnvironment.getApplication()).putValue(ConfigEnum.CURRECT_CITY, "北京");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        settle();
        return main;
    }

    /** A home tab hosted as HomeFragment hosts it: the city and its config stored, then the tab's fragment. */
    public static FragmentActivity openTab(String city, Fragment tab) {
        ConfigUtils.getInstance(RuntimeEnvironment.getApplication()).putValue(ConfigEnum.CURRECT_CITY, city);
        RequestParams params = new RequestParams();
        params.put("update_time", "0");
        params.put("city", city);
        new StorageCityAttribute().set(BravoNixNetworkApi.createService(BravoNixService.class)
                .getCityData(params).to(BackendTest::first).getData());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    /** On an order tab: opens the floor wheel from the floor field, drags it down by rows and confirms. */
    public static void pickFloor(Fragment tab, View floorField, int rows) throws InterruptedException {
        floorField.performClick();
        settle();
        DialogFragment sheet = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("selectfloorDialog");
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

    /** Measures and lays the view out at a phone's width, so that lists create their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first view of the tree, depth first, that matches, or null. */
    private static View first(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that shows exactly the text, or null. */
    public static TextView withText(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view of the type in the tree, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        return type.cast(first(root, type::isInstance));
    }

    public static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Starts the screen the activity started last, which must be of the class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The first answer of a service call, as blockingFirst gives it: the app's calls answer on the main thread,
     * so its looper runs until the answer is in.
     */
    @SuppressWarnings("unchecked")
    public static <T> T first(Observable<T> call) {
        List<Object> answer = new CopyOnWriteArrayList<>();
        call.take(1).subscribe(answer::add, answer::add, () -> answer.add(new NoSuchElementException()));
        while (answer.isEmpty()) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (answer.get(0) instanceof Throwable) {
            throw new RuntimeException((Throwable) answer.get(0));
        }
        return (T) answer.get(0);
    }

    /** The class name of the screen the activity started last, or null. */
    protected static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Logs the phone in the way the SMS-code screen does (Phone/dynamicCode, then Auths/login with the code that
     * the backend issued) and stores the session as the app does.
     */
    protected static UserLoginInfo loginAs(String phone) {
        BravoNixService service = BravoNixNetworkApi.createService(BravoNixService.class);
        RequestParams codeParams = new RequestParams();
        codeParams.put("phone", phone);
        codeParams.put("verify", CommonUtils.desEncrypt(phone + "_" + Clock.getServerTimeSeconds()));
        service.getDynamicCode(codeParams).to(BackendTest::first);
        RequestParams loginParams = new RequestParams();
        loginParams.put("phone", phone);
        loginParams.put("code", backend().smsCodeFor(phone));
        UserLoginInfo info = service.login(loginParams).to(BackendTest::first).getData();
        LoginManager.login2(info);
        return info;
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps one JVM: what a process would lose is reset here
     * (the app's toast pause and ButterKnife's click lock, both static) and, after the test, its background timers
     * are stopped and its event bus, with its screens registered on it, is dropped.
     */
    @Before
    public void resetBackend() throws Exception {
        backend().reset();
        prepareHost();
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastToastTime", -1_000_000L);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void endProcess() {
        Schedulers.shutdown();
        Schedulers.start();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }
}
