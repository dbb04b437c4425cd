package com.dorroro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.dorroro.bean.LvsuoDataBean;
import com.dorroro.ui.activity.Login.HomeChoseActivity;
import com.dorroro.ui.activity.Login.LoginActivity;
import com.dorroro.ui.activity.MainActivity;
import com.example.dianian.myapplication.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StubServer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: from the launcher activity, with taps and typing, against the stub backend
 * (started once on this machine; HttpBean reads its address from the httpbean.imgip setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("httpbean.imgip") == null) {
            System.setProperty("httpbean.imgip", "http://127.0.0.1:" + StubServer.start(0));
        }
    }

    @Before
    public void freshData() {
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds: the backend answers on another thread. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows this text: a screen fills its views as the backend's answers come in. */
    protected static void assertShows(final String want, final Activity activity, final int id) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return want.equals(text(activity, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(want, text(activity, id));
        }
    }

    /** A plain GET to the stub backend, to see its state. */
    protected static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("httpbean.imgip") + "/lvtu/" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Taps tab i of the main screen's tab bar. */
    protected static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull-down on a list's PtrFrameLayout, through its API (its header closes at once: no endless animation). */
    protected static void pull(View frame) {
        PtrFrameLayout ptr = (PtrFrameLayout) frame;
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pull-down on the list's frame; waits until its header closes. */
    static void reload(ListView list) throws Exception {
        PtrFrameLayout frame = (PtrFrameLayout) list.getParent();
        pull(frame);
        assertEquals(list.getAdapter().getCount(), list.getCount()); // the list was told of the clearing, else a layout or scroll throws
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !frame.isRefreshing();
        });
    }

    static final String ERROR_PAGE = "<html><body><h1>502 Bad Gateway</h1></body></html>";

    /**
     * Runs action while the backend answers this path with code and body (an error page, say), until it was asked and done holds.
     * A path "p?q" answers so only the requests whose query holds q; the backend answers the others as ever.
     */
    static void answering(String path, int code, String body, Runnable action, Callable<Boolean> done) throws Exception {
        Field f = StubServer.class.getDeclaredField("server");
        f.setAccessible(true);
        HttpServer server = (HttpServer) f.get(null);
        Method backend = StubServer.class.getDeclaredMethod("handle", HttpExchange.class);
        backend.setAccessible(true);
        String[] p = (path + "?").split("\\?", -1);
        AtomicInteger hits = new AtomicInteger();
        server.createContext("/lvtu/" + p[0], ex -> {
            if (!String.valueOf(ex.getRequestURI().getRawQuery()).contains(p[1])) {
                try {
                    backend.invoke(null, ex);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
                return;
            }
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
            ex.close();
            hits.incrementAndGet();
        });
        try {
            action.run();
            waitFor(() -> hits.get() > 0 && done.call());
        } finally {
            server.removeContext("/lvtu/" + p[0]);
        }
    }

    /** The screen draws frames till the pager's scroll to a page ends: then it drops the pages out of reach. */
    static void frames(Activity a) {
        View decor = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the manifest names as the launcher. */
    protected static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity that `from` starts next and brings it up. */
    protected static Activity next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
            }
        });
        return start(started[0]);
    }

    /** Chooses the firm with this name on HomeChoseActivity, started from the login screen. */
    protected static void chooseFirm(LoginActivity login, String firm) throws Exception {
        login.findViewById(R.id.tv_homechose).performClick();
        Intent request = shadowOf(login).peekNextStartedActivity();
        final HomeChoseActivity chose = (HomeChoseActivity) next(login);
        final ListView list = (ListView) chose.findViewById(R.id.country_lvcountry);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((LvsuoDataBean) list.getAdapter().getItem(i)).getLawfirmname().equals(firm)) {
                shadowOf(list).performItemClick(i);
                break;
            }
        }
        shadowOf(login).receiveResult(request, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());
    }

    /** Logs in through the launcher as 张明 of 安和律师事务所 and returns the main screen. */
    protected static MainActivity login() throws Exception {
        return login("zhangming", "123456");
    }

    /** Logs in through the launcher with this account of 安和律师事务所 and returns the main screen. */
    protected static MainActivity login(String account, String password) throws Exception {
        LoginActivity login = (LoginActivity) launch();
        chooseFirm(login, "安和律师事务所");
        ((TextView) login.findViewById(R.id.edt_username)).setText(account);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return (MainActivity) next(login);
    }
}
