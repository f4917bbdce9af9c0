package com.soldalix.jiacanla;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.soldalix.jiacanla.backend.BackendServer;
import com.soldalix.jiacanla.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher, WelcomeActivity, with the
 * permissions it asks for granted, against the backend stand-in (an in-process one unless
 * -Djiacanla.baseUrl points elsewhere), and prints the screen it reaches.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        if (System.getProperty("jiacanla.baseUrl") == null) {
            BackendServer server = new BackendServer(0);
            server.start();
            System.setProperty("jiacanla.baseUrl", "http://localhost:" + server.getPort() + "/");
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("Backend: " + System.getProperty("jiacanla.baseUrl"));
        System.out.println("Started: " + welcome.getClass().getSimpleName());
        Intent next = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
            next = shadowOf(welcome).getNextStartedActivity();
        }
        System.out.println("Screen reached: " + (next == null ? "none" : next.getComponent().getShortClassName()));
    }
}
