/*
 * Starts the app as the launcher would, by resolving the package's launch intent, then checks the
 * first screens. With no bound account, each tab shows its add-account part, a tap on the covered
 * unbind control does nothing and no dialog appears. Closing the screens must also end the
 * password tab's Timer thread. With two accounts bound on the server, the drawer and the database
 * both fill with two entries.
 */
package com.eltator.mobile.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tanwan.greendaolibrary.utils.UserListUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start (README): the app launched from its manifest's launcher against the stand-in; job 1. */
public class StartTest extends AppTest {

    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes by name from the launch intent, so the test follows whichever activity
        // the manifest marks as the launcher.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return open(cls, intent);
    }

    @Test
    public void newPhoneIsOfferedToAddAnAccountOnEachTab() throws Exception {
        // Timer threads are counted before launch, so ones left by earlier tests don't count
        // against this one.
        final long timers = timerThreads();
        Activity main = launch();
        settle();
        StringBuilder screen = new StringBuilder();
        // The visible text of the content area and the tab bar is printed as a readable picture of
        // the start screen.
        print(main.findViewById(R.id.content_fl), screen);
        print(main.findViewById(R.id.swi_tab_rg), screen);
        System.out.println("--- main screen ---\n" + screen);
        assertTrue(main.findViewById(R.id.content_fl).findViewById(R.id.add_account_ll).isShown());
        click(main.findViewById(R.id.my_token_rb));
        assertTrue(main.findViewById(R.id.act_addaccount_ll).isShown());
        tap(main, main.findViewById(R.id.unbind_app_tv)); // lies under the add-account part: can't be tapped
        // Still no accounts, since the tap never reached the unbind control.
        assertEquals(0, UserListUtils.getUserDao().count());
        assertNull(ShadowDialog.getLatestDialog()); // no unbind dialog, and the app is the newest version
        closeScreens();
        waitFor(() -> timerThreads() == timers); // the password tab's Timer thread ends with it
    }

    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, which is how the tab's
        // timer is found.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void boundAccountsAreLoadedIntoTheDatabaseAndDrawer() throws Exception {
        bindOnServer("player1", "13800138000");
        bindOnServer("player3", "13900139000");
        Activity main = launch();
        final ListView drawer = (ListView) main.findViewById(R.id.account_list_lv);
        // Loading finishes after the screen opens, so the drawer is polled until both bound
        // accounts appear.
        waitFor(() -> drawer.getAdapter().getCount() == 2);
        assertEquals(2, UserListUtils.getUserDao().count());
    }

    /** A finger's tap at the middle of the view, given to the screen as the system does. */
    private static void tap(Activity activity, View view) {
        // getLocationInWindow gives the top-left corner. For example, a view at 100,400 sized 200
        // by 50 is tapped at 200,425.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatched to the decor view, so whatever lies on top at that point receives the
            // touch, unlike performClick, which goes straight to the view.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private static void print(View view, StringBuilder out) {
        // Both INVISIBLE and GONE count as hidden, and the whole branch under such a view is
        // skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is recorded, one line per view, in depth-first layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
