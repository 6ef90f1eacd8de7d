package com.eltator.mobile.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.ui.loginbind.activity.BindAppActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.LoginActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.SafetyVerificationActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.ValidatePhoneNumActivity;
import com.eltator.mobile.scan.ui.main.activity.MainActivity;
import com.eltator.mobile.scan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3, 8 and 9: adding, switching and unbinding accounts, and the checks on the way. */
public class AccountJobsTest extends AppTest {

    /**
     * Current account's uid from preferences, or "" when no account is current.
     */
    private static String uid() {
        return SPUtils.get(RuntimeEnvironment.getApplication(), "uid", "").toString();
    }

    /**
     * Starts from the drawer's add-account entry. It returns the login screen once that screen has
     * started the next one, so callers take it with next().
     */
    private static Activity login(MainActivity main, String uname, String password) throws Exception {
        click(main.findViewById(R.id.nav_view).findViewById(R.id.add_account_ll));
        final LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account_et)).setText(uname);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Asks for the SMS code and enters it on the code screen. */
    private static void enterCode(final Activity codeScreen, String mobile) throws Exception {
        // The code exists on the server only after the send request is answered, so this waits for
        // the toast before reading it.
        click(codeScreen.findViewById(R.id.egain_code_btn));
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) codeScreen.findViewById(R.id.input_verifica_code_et)).setText(server.lastCode(mobile));
        click(codeScreen.findViewById(R.id.act_next_btn));
        // The code screen finishes itself on success, so waiting for that means the bind has been
        // applied.
        waitFor(codeScreen::isFinishing);
    }

    @Test
    public void accountWithPhoneIsBoundAndBecomesCurrent() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        Activity login = login(main, "player1", "123456");
        Activity safety = next(login, SafetyVerificationActivity.class);
        // player1 has a phone on the server, so the screen shows it and the next step is the bind
        // screen.
        assertTrue(text(safety, R.id.phone_hint_tv).contains("13800138000"));
        click(safety.findViewById(R.id.act_next_btn));
        enterCode(next(safety, BindAppActivity.class), "13800138000");
        // Both earlier screens must close: the login screen through the "addAccount" event.
        waitFor(() -> login.isFinishing() && safety.isFinishing());
        assertEquals("10001", uid());
        assertTrue(tab(main, "passwordFragment").findViewById(R.id.dynamic_password_ll).isShown());
        assertEquals("player1", UserListUtils.getUserDao().loadAll().get(0).getUname());
        closeScreens();
        ShadowLooper.idleMainLooper();
        // Once the screens are closed, nothing stays scheduled on the main looper. Any countdown
        // must stop with its screen.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no countdown left behind
    }

    @Test
    public void accountWithoutPhoneGetsAnElevenDigitPhoneFirst() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // player2 has no phone, so the phone field shows and the next step is
        // ValidatePhoneNumActivity instead of the bind screen.
        Activity safety = next(login(main, "player2", "abcdef"), SafetyVerificationActivity.class);
        EditText phone = safety.findViewById(R.id.input_phone_et);
        assertTrue(phone.isShown());
        // Ten digits are refused with a toast and no screen is started; eleven pass.
        phone.setText("1370000000");
        click(safety.findViewById(R.id.act_next_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(safety).peekNextStartedActivity());
        phone.setText("13700000000");
        click(safety.findViewById(R.id.act_next_btn));
        enterCode(next(safety, ValidatePhoneNumActivity.class), "13700000000");
        assertEquals("10002", uid());
        assertEquals("13700000000", SPUtils.get(main, "mobile", ""));
    }

    @Test
    public void loginRefusalsSendNothingOrShowTheServersMessage() throws Exception {
        // An empty password gives a local toast and no request. A wrong password shows the
        // server's message and opens no screen.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_account_et)).setText("player1");
        click(login.findViewById(R.id.login_btn));
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password_et)).setText("wrong");
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void codeScreensNeedSixDigitsAndACode() throws Exception {
        // The code screens read this bean under "login", so one is built here without going
        // through login.
        LoginBean loginBean = new LoginBean();
        loginBean.setMobile("13800138000");
        loginBean.setUname("player1");
        loginBean.setSessionid("session");
        loginBean.setType(1);
        Activity bind = open(BindAppActivity.class, new Intent().putExtra("login", loginBean));
        EditText code = bind.findViewById(R.id.input_verifica_code_et);
        // Next is enabled only at six digits: five leave it disabled, six enable it.
        code.setText("12345");
        assertFalse(bind.findViewById(R.id.act_next_btn).isEnabled());
        code.setText("123456");
        assertTrue(bind.findViewById(R.id.act_next_btn).isEnabled());
        // performClick runs the listener even on a disabled button, so the empty-code check is
        // still reached.
        code.setText("");
        click(bind.findViewById(R.id.act_next_btn));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The phone-validation screen, given the same intent, makes the same empty-code check.
        click(open(ValidatePhoneNumActivity.class, bind.getIntent()).findViewById(R.id.act_next_btn));
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code is refused and the bind screen stays open.
        code.setText("000000");
        click(bind.findViewById(R.id.act_next_btn));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void drawerSwitchesTheCurrentAccount() throws Exception {
        // player3 is bound first so the drawer lists two accounts, and position 1 is player3.
        bindOnServer("player3", "13900139000");
        MainActivity main = launchAs("player1", "13800138000");
        assertEquals("player1", text(main, R.id.account_name_tv));
        main.<ListView>findViewById(R.id.account_list_lv).performItemClick(null, 1, 1);
        final TextView shown = tab(main, "mytokenFragment").findViewById(R.id.user_mane_tv);
        waitFor(() -> "player3".equals(shown.getText().toString()));
        assertEquals("10003", uid());
    }

    @Test
    public void unbindingRemovesTheAccountFromThisPhone() throws Exception {
        MainActivity main = launchAs("player1", "13800138000");
        // Unbinding goes through the confirm dialog, then the same safety and code screens as
        // binding.
        click(tab(main, "mytokenFragment").findViewById(R.id.unbind_app_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_bottom_tv));
        Activity safety = next(main, SafetyVerificationActivity.class);
        click(safety.findViewById(R.id.act_next_btn));
        enterCode(next(safety, BindAppActivity.class), "13800138000");
        // After unbinding there is no current account, the token tab offers add-account, and the
        // local list is empty.
        assertEquals("", uid());
        waitFor(() -> tab(main, "mytokenFragment").findViewById(R.id.act_addaccount_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, UserListUtils.getUserDao().count());
    }

    @Test
    public void saveNListsUnbindsWhenTheServerNoLongerListsTheCurrentAccount() throws Exception {
        MainActivity main = launchAs("player1", "13800138000");
        main.<ListView>findViewById(R.id.account_list_lv).performItemClick(null, 0, 0); // picked again: the tab is shown anew
        // The requests from picking the account again are answered before the list is replaced.
        settle();
        // The server list now holds only player3, so the current account player1 is dropped and
        // the local list is replaced.
        main.saveNLists(Collections.singletonList(new UserList(null, "10003", "player3", "13900139000", "0")));
        assertEquals("", uid());
        assertEquals("player3", UserListUtils.getUserDao().loadAll().get(0).getUname());
        waitFor(() -> tab(main, "passwordFragment").findViewById(R.id.add_account_ll).isShown());
        TextView password = tab(main, "passwordFragment").findViewById(R.id.dynamic_password_tv);
        // A marker value: a ticker that was still running would overwrite it within a second.
        password.setText("-");
        Thread.sleep(1500); // longer than the ticker's second
        settle();
        assertEquals("-", password.getText().toString()); // no ticker left for the removed account
    }
}
