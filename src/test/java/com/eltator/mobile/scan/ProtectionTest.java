/*
 * Checks turning game protection on and off from the password tab's text and from the token tab's
 * switch. It also checks that a second change right after the first is refused with a too-frequent
 * toast and leaves the state unchanged.
 */
package com.eltator.mobile.scan;

import android.widget.Switch;
import android.widget.TextView;

import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.eltator.mobile.scan.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: game protection on and off, at most once in 30 seconds. */
public class ProtectionTest extends AppTest {

    @Test
    public void protectButtonTurnsProtectionOffEverywhere() throws Exception {
        MainActivity main = launchAs("player1", "13800138000");
        final TextView protect = tab(main, "passwordFragment").findViewById(R.id.hint_swi_protect_tv);
        // The tab first shows the protected state that it loaded for the bound account.
        waitFor(() -> "保护中".equals(protect.getText().toString()));
        click(protect);
        waitFor(() -> "无保护".equals(protect.getText().toString()));
        // the main screen reloads the accounts after the change
        waitFor(() -> "0".equals(UserListUtils.getUserDao().loadAll().get(0).getSafe()));
        // The token tab's switch must follow the change made on the password tab.
        assertFalse(tab(main, "mytokenFragment").<Switch>findViewById(R.id.game_protect_swi).isChecked());
        // This second tap comes well within 30 seconds of the first, so only the refusal toast is
        // expected.
        click(protect);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的操作过于频繁"));
    }

    @Test
    public void secondChangeWithinThirtySecondsIsRefused() throws Exception {
        MainActivity main = launchAs("player3", "13900139000");
        Switch protect = tab(main, "mytokenFragment").findViewById(R.id.game_protect_swi);
        // setChecked fires the switch's change listener just as a user toggle would.
        protect.setChecked(true);
        waitFor(() -> "游戏保护已开启".equals(ShadowToast.getTextOfLatestToast()));
        protect.setChecked(false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的操作过于频繁"));
        // After the refusal, the switch must be back on.
        assertTrue(protect.isChecked());
    }
}
