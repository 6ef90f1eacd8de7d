package com.eltator.mobile.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import accountserver.AccountServer;

import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.app.AppConstant;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.ui.main.activity.MainActivity;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;
import com.eltator.mobile.scan.utils.SPUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric, talking to the account server stand-in at the app's own address setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AccountServer server;
    /**
     * Controllers in the order opened, so closeScreens can close the newest first.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Null after a class ends, so every class starts on the default data.
        if (server == null) {
            startServer("stubs/accountserver/accounts.txt");
        }
        // Reset so that one test's value cannot carry into the next.
        AppConstant.offset = 0;
        // Granted up front so no screen stops at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the stand-in at the address of the app's setting. */
    protected static void startServer(String dataFile) throws Exception {
        // Only the port of api_base_url is used. If the setting names no port, getPort returns -1.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort();
        server = new AccountServer(port, dataFile);
        server.start();
    }

    /** Closes the screens that the test opened, as leaving the app does: their work stops with them. */
    @After
    public void closeScreens() {
        // Newest first, as the back stack would unwind.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main thread until the condition holds: the requests answer on io threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten-second limit. On time-out the failure names the last toast, which often holds the
        // server's refusal.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The pause lets io threads post their results before the next idle runs them.
            Thread.sleep(20);
        }
    }

    /** Lets the requests under way answer. */
    protected static void settle() throws Exception {
        // 25 rounds of 20 ms is about half a second with no condition, so a slower reply may still
        // be pending afterwards.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    protected static void click(View view) {
        // performClick calls the listener directly, then idling runs whatever the click posted.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started, opened as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so each call sees the following start. If
        // nothing was started, the intent is null and this fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume. closeScreens takes it down
        // again.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Binds an account to this phone on the server, through the app's own Api, as the bind screen does. */
    protected static void bindOnServer(String uname, String mobile) {
        Map<String, Object> map = PostDataControl.getPostParams("phone_code");
        map.put("mobile", mobile);
        // The send request must be answered before lastCode has a code, and toBlocking waits for
        // it.
        Api.getDefault().phone_code(map).toBlocking().single();
        map = PostDataControl.getPostParams("bindapp");
        map.put("uname", uname);
        map.put("code", server.lastCode(mobile));
        // The same serial the app sends, so the binding belongs to this phone.
        map.put("imei", GetPhoneInfoUtils.getDeviceParams(RuntimeEnvironment.getApplication()));
        // A ret of 1 is the success value expected here.
        assertEquals(1, Api.getDefault().commonPost(map).toBlocking().single().getRet());
    }

    /** Opens the app with the account bound on the server and picked in the drawer, as the user does. */
    protected static MainActivity launchAs(final String uname, String mobile) throws Exception {
        bindOnServer(uname, mobile);
        final MainActivity main = open(MainActivity.class, null);
        final ListView drawer = main.findViewById(R.id.account_list_lv);
        // The drawer list arrives asynchronously from the server.
        waitFor(() -> drawer.getAdapter().getCount() > 0);
        drawer.performItemClick(null, 0, 0);
        // "Uname", with a capital U, is the key under which the current account's name is checked
        // here.
        waitFor(() -> uname.equals(SPUtils.get(main, "Uname", "")));
        settle();
        return main;
    }

    /** The view of one of the main screen's tabs: passwordFragment, mytokenFragment, moreFragment. */
    protected static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
