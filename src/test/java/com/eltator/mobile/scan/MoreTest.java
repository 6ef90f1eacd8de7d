/*
 * Drives the More tab, the About screen and the start-up version check under Robolectric against
 * the account server. The first test taps each More entry and checks the screen it starts. The
 * second reads the version text. The third restarts the server with a data file announcing version
 * 2, so that opening the main screen brings up the download offer.
 */
package com.eltator.mobile.scan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltator.mobile.scan.ui.main.activity.MainActivity;
import com.eltator.mobile.scan.ui.other.activity.AboutMeActivity;
import com.eltator.mobile.scan.ui.other.activity.SerialNumbersActivity;
import com.eltator.mobile.scan.ui.other.activity.TimeCalibratActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12, 14 and 15: the More tab, About, and the version check at start. */
public class MoreTest extends AppTest {

    @Test
    public void moreTabOpensCalibrationSerialAndAbout() {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.more_rb));
        // tab finds the fragment by its tag; isShown confirms that the radio click switched to it.
        View more = tab(main, "moreFragment");
        assertTrue(more.isShown());
        click(more.findViewById(R.id.more_time_calibrat_tv));
        // next asserts the started class and consumes that intent, so each click is checked
        // against its own screen.
        next(main, TimeCalibratActivity.class);
        click(more.findViewById(R.id.more_serial_numbers_tv));
        next(main, SerialNumbersActivity.class);
        click(more.findViewById(R.id.more_about_me_tv));
        next(main, AboutMeActivity.class);
    }

    @Test
    public void aboutShowsTheAppVersion() {
        assertEquals("1.0", text(open(AboutMeActivity.class, null), R.id.tv_en_text));
    }

    @Test
    public void newerVersionOnTheServerOffersTheDownload() throws Exception {
        // A temporary data file holding one version line takes the place of the default accounts
        // file.
        File data = File.createTempFile("accounts", ".txt");
        Files.write(data.toPath(), "version 2 http://localhost:18765/download/security2.apk\n".getBytes());
        // The running server must stop first, because startServer binds the same port, read from
        // the app's base URL setting.
        server.stop();
        startServer(data.getPath());
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新？", ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        // The right button starts an ACTION_VIEW intent for the URL the server sent, then closes
        // the dialog.
        click(dialog.findViewById(R.id.right_bottom_tv));
        // The intent is read from main because the dialog was built on main's context.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:18765/download/security2.apk", download.getDataString());
    }
}
