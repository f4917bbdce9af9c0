package com.soldalix.jiacanla;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalix.jiacanla.backend.BackendServer;
import com.soldalix.jiacanla.databean.LoginCallbackData;
import com.soldalix.jiacanla.utils.CommonUtils;
import com.soldalix.jiacanla.utils.retrofit.ApiServer;
import com.soldalix.jiacanla.utils.retrofit.RetrofitClientCustom;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests: one backend stand-in per sandbox with the app's base-URL setting
 * pointed at it, activities started as the app starts them and destroyed after each test, and
 * polling of the main looper while a request is on the wire.
 */
public abstract class AppTestSupport {

    protected static BackendServer server;
    private static final AtomicInteger MOBILE = new AtomicInteger(1000);

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("jiacanla.baseUrl", "http://localhost:" + server.getPort() + "/");
        }
        CommonUtils.clearLoginData(RuntimeEnvironment.getApplication());
    }

    @After
    public void destroyActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A mobile number no other test has used in this run. */
    protected static String newMobile() {
        return "139" + String.format("%08d", MOBILE.incrementAndGet());
    }

    protected <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> clazz) {
        return launch(clazz, new Intent(RuntimeEnvironment.getApplication(), clazz));
    }

    /** Launches the screen and recreates it, as a rotation or a restored process does. */
    protected <T extends Activity> T recreated(Class<T> clazz) {
        ActivityController<T> controller = Robolectric.buildActivity(clazz).setup().recreate();
        controllers.add(controller);
        return controller.get();
    }

    /** Waits for the next activity that {@code from} starts, checks its class and starts it. */
    protected <T extends Activity> T follow(Activity from, Class<T> clazz) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(clazz.getName(), next[0].getComponent().getClassName());
        return launch(clazz, next[0]);
    }

    /**
     * Runs the main looper until the condition holds: replies come from an io thread in real time,
     * and the screens' own delays move on 50 ms of looper time per round.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void waitForRows(RecyclerView recyclerView, int rows) {
        waitFor(() -> recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == rows);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
    }

    /** Row i of the list, laid out again so that pending changes are bound. */
    protected static View row(RecyclerView list, int i) {
        waitForRows(list, list.getAdapter().getItemCount());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(RecyclerView list, int i, int id) {
        return text(row(list, i), id);
    }

    /**
     * Swipes the list up to its last row, whatever height its window gives it; the screens load
     * more when the scroll stops with the last row in view. Clears the last toast first, so the
     * end-of-list toast can be waited for again.
     */
    protected static void scrollToEnd(RecyclerView list) {
        ShadowToast.reset();
        list.smoothScrollBy(0, 100000);
    }

    /** Lets replies that a wrong request would bring arrive. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static ApiServer api() {
        return RetrofitClientCustom.getInstance().getApiServer();
    }

    /** Registers a company on the backend with the given password and returns its mobile. */
    protected static String registerCompany(String password) {
        String mobile = newMobile();
        api().sendCode(mobile, "REGISTER", "COM").blockingFirst();
        api().companyRegister(mobile, server.lastCode(mobile, "REGISTER"), password).blockingFirst();
        return mobile;
    }

    /** A new company, logged in and saved as the app saves a login. */
    protected static LoginCallbackData.DataBean loginNewCompany() {
        String mobile = registerCompany("abc123");
        LoginCallbackData login = api().companyPwdLogin(mobile, "abc123").blockingFirst();
        CommonUtils.saveLoginData(RuntimeEnvironment.getApplication(), login.getData());
        return login.getData();
    }
}
