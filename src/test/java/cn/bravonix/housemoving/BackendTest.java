package cn.bravonix.housemoving;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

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
import cn.bravonix.housemoving.utils.CommonUtils;

import java.net.URI;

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
    protected static void settle() throws InterruptedException {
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

    /** Starts the screen the activity started last, which must be of the class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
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
        service.getDynamicCode(codeParams).blockingFirst();
        RequestParams loginParams = new RequestParams();
        loginParams.put("phone", phone);
        loginParams.put("code", backend().smsCodeFor(phone));
        UserLoginInfo info = service.login(loginParams).blockingFirst().getData();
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
