package com.ralbero.xyshipper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.infrastructure.utils.AppManager;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API stand-in runs for each test with the seed's store, and the helpers drive
 * the app as a person would, by clicks, waiting for the stand-in's answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer api;

    @Before
    public void startServer() throws Exception {
        api = ApiServer.start(ApiServer.loadSeed("stubs/server/seed.json"));
    }

    @After
    public void stopServer() {
        AppManager.sharedInstance().finishAllActivity();
        api.stop();
    }

    /** Runs what is posted to the main looper (the stand-in's answers arrive there) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts a screen the way Android does, up to its window getting focus (when AppBaseActivity loads its data). */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
    }

    /** Waits for the app to start a screen, checks that it is the expected one and opens it with the intent sent. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return open(screen, started[0]);
    }

    /** The intent of the next screen the app started, without opening it. */
    protected static Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Logs in with the seed's first account through the launcher screen and opens the main screen it starts. */
    protected static MainActivity logIn() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_phone_num, "13800000001");
        type(login, R.id.login_password, "secret123");
        click(login, R.id.button_login);
        MainActivity main = next(MainActivity.class);
        settle();
        return main;
    }

    /** Waits until every request the app has sent is answered and its callback has run. */
    protected static void settle() {
        waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view, the root or one inside it, that passes the test; null when none does. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing this text (the first whose text starts with it). */
    protected static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(text));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Lets the app's pending delayed work run for the given time when that work ends in System.exit (as a
     * relaunch or log-out does): every exit is stopped, so the test JVM stays alive, and reported as true.
     */
    protected static boolean exitsWithin(long millis) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        boolean exited = false;
        try {
            for (boolean first = true; ; first = false) {
                try {
                    if (first) {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
                    } else {
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    return exited;
                } catch (SecurityException e) {
                    exited = true;
                }
            }
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** Waits until the app shows a toast with this text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }
}
