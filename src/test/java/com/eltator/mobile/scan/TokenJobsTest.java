/*
 * Checks the dynamic password and what it depends on. The tests cover its value for a fixed serial
 * at two chosen times and its display on the password tab. They also cover time calibration from
 * the server on two screens, setting the time by hand, and the serial shown in groups of four.
 * Time is steered through AppConstant.offset, which AppTest resets to 0 before each test.
 */
package com.eltator.mobile.scan;

import android.app.Dialog;
import android.widget.TextView;

import com.app.tanwan.common.commonutils.DateUtils;
import com.eltator.mobile.scan.app.AppConstant;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.ui.main.activity.MainActivity;
import com.eltator.mobile.scan.ui.other.activity.SerialNumbersActivity;
import com.eltator.mobile.scan.ui.other.activity.TimeCalibratActivity;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;
import com.eltator.mobile.scan.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4, 5, 6 and 13: the dynamic password, the time it runs on, and the serial number it is keyed by. */
public class TokenJobsTest extends AppTest {

    private static long now() {
        // The phone's time as a number; the tests add AppConstant.offset to it to get the app's
        // clock.
        return Long.parseLong(DateUtils.getTime());
    }

    @Test
    public void dynamicPasswordIsTheTotpOfTheSerialNumber() {
        // With no serial stored yet, getToken gives an empty string and does not create one.
        assertEquals("", AppAccountControl.getToken());
        SPUtils.put(RuntimeEnvironment.getApplication(), "serial_number", "12345678901234567890");
        // Sets the app's clock to 45. That is mid-step, leaving 14 seconds before 60 begins the
        // next step.
        AppConstant.offset = 45 - now(); // the 30-second step of time 59
        assertEquals("287082", AppAccountControl.getToken());
        // 1111111095 lies in the step from 1111111080, which is 30 times 37037036, to 1111111109,
        // again 14 seconds before its end.
        AppConstant.offset = 1111111095 - now(); // the step of 1111111109
        assertEquals("081804", AppAccountControl.getToken());
    }

    @Test
    public void passwordTabShowsTheCurrentPassword() throws Exception {
        MainActivity main = launchAs("player1", "13800138000");
        final TextView password = tab(main, "passwordFragment").findViewById(R.id.dynamic_password_tv);
        // The password is shown as two groups of three digits split by three tabs. With the tabs
        // removed it must equal getToken at that moment, so the check is retried if a step change
        // falls between the two reads.
        waitFor(() -> password.getText().toString().matches("\\d{3}\t\t\t\\d{3}")
                && password.getText().toString().replace("\t", "").equals(AppAccountControl.getToken()));
    }

    @Test
    public void timeIsCalibratedFromTheServerOnBothScreens() throws Exception {
        MainActivity main = launchAs("player1", "13800138000");
        // A skew of 5000 is set, so calibration must bring the clock back to within 1 of the
        // server's time.
        AppConstant.offset = 5000;
        click(tab(main, "passwordFragment").findViewById(R.id.refresh_time_iv));
        waitFor(() -> Math.abs(AppConstant.offset) <= 1);
        AppConstant.offset = 5000;
        // The same skew is set again to test the calibrate button on TimeCalibratActivity on its
        // own.
        click(open(TimeCalibratActivity.class, null).findViewById(R.id.time_calibration_tv));
        waitFor(() -> Math.abs(AppConstant.offset) <= 1);
    }

    @Test
    public void timeSetByHandMovesTheClock() throws Exception {
        TimeCalibratActivity calibrat = open(TimeCalibratActivity.class, null);
        final TextView clock = calibrat.findViewById(R.id.widget_clock);
        click(clock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Five hours ahead, wrapping past midnight: at hour 21 the wheel is set to 2.
        int hour = (Integer.parseInt(DateUtils.getDateTime("HH")) + 5) % 24;
        ((WheelView) dialog.findViewById(R.id.hour_wv)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.mins_wv)).setCurrentItem(7);
        while (Integer.parseInt(DateUtils.getDateTime("ss")) >= 55) {
            Thread.sleep(100); // the phone's seconds go on: near a minute's end the chosen minute would pass before the check
        }
        click(dialog.findViewById(R.id.right_bottom_tv));
        // For example, hour 2 gives "02:07"; Locale.US keeps the digits ASCII.
        final String expected = String.format(Locale.US, "%02d:07", hour);
        waitFor(() -> clock.getText().toString().equals(expected));
        // The stored offset itself must move the clock, read as now plus offset, to the chosen
        // hour and minute.
        assertEquals(expected, DateUtils.getStrTime_hm(String.valueOf(now() + AppConstant.offset)));
    }

    @Test
    public void serialNumberIsShownInGroupsOfFour() {
        // Reads or creates the stored serial before the screen opens, so both show the same one.
        String serial = GetPhoneInfoUtils.getDeviceParams(RuntimeEnvironment.getApplication());
        String shown = text(open(SerialNumbersActivity.class, null), R.id.serial_numbers_tv);
        // Twenty digits as five groups of four, each group followed by a tab, the last one
        // included.
        assertTrue(shown.matches("(\\d{4}\t){5}"));
        assertEquals(serial, shown.replace("\t", ""));
    }
}
