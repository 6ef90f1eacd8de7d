/*
 * Covers logging in on the web by QR code. A token issued by the account server is fed to
 * ScanActivity as a decoded scan, which leads to ScanLoginActivity, and picking the account there
 * makes the server record that account for the token. The other tests check that foreign or
 * unknown codes are refused with toasts, that the help button opens the help page, and that the
 * camera opens only once permissions are granted.
 */
package com.eltator.mobile.scan;

import android.Manifest;
import android.hardware.Camera;
import android.webkit.WebView;
import android.widget.ListView;

import com.eltator.mobile.scan.ui.common.CommonWebViewActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.ScanLoginActivity;
import com.eltator.mobile.scan.ui.main.activity.MainActivity;
import com.eltator.mobile.scan.ui.other.activity.ScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 11: logging in on the web by scanning its QR code, and the scan help. */
public class ScanTest extends AppTest {

    @Test
    public void scannedWebQrCodeLogsThePickedAccountIn() throws Exception {
        final MainActivity main = launchAs("player1", "13800138000");
        click(tab(main, "passwordFragment").findViewById(R.id.scan_tv));
        // The scan is simulated by passing the issued text straight to onScanQRCodeSuccess, with
        // no camera decode.
        String qr = server.issueQrToken();
        next(main, ScanActivity.class).onScanQRCodeSuccess(qr);
        // The next screen is started asynchronously after the code is handled, so the test waits
        // for the intent instead of reading it at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ScanLoginActivity scanLogin = next(main, ScanLoginActivity.class);
        scanLogin.<ListView>findViewById(R.id.choose_account_lv).performItemClick(null, 0, 0);
        waitFor(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The token is the part after "token=" in the issued text, and the server must record the
        // picked account for it.
        assertEquals("player1", server.loggedInAs(qr.split("token=")[1]));
    }

    @Test
    public void otherQrCodesAreRefused() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // A URL of another form gets one toast; one of the login form carrying an unknown token
        // gets the other.
        open(ScanActivity.class, null).onScanQRCodeSuccess("https://example.com/");
        waitFor(() -> "无效二维码".equals(ShadowToast.getTextOfLatestToast()));
        open(ScanActivity.class, null).onScanQRCodeSuccess("http://localhost/qrlogin?token=unknown");
        waitFor(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals, no screen may have been started.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void helpButtonOpensTheHelpPage() {
        ScanActivity scan = open(ScanActivity.class, null);
        click(scan.findViewById(R.id.check_scan_btn));
        // next opens the help screen from the intent ScanActivity started, so the title and URL
        // come from that intent's handling.
        CommonWebViewActivity help = next(scan, CommonWebViewActivity.class);
        assertEquals("使用说明", text(help, R.id.toolbar_title_tv));
        // Read from the WebView's last load, so the page has to be loaded during setup.
        assertEquals("https://qrcode.vendor.example/app/help2.html",
                shadowOf(help.<WebView>findViewById(R.id.common_webview)).getLastLoadedUrl());
    }

    @Test
    public void scanScreenAsksForTheCameraAndOpensItOnceGranted() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Takes back the permissions granted in AppTest's setup, so the screen has to request
        // both.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        ScanActivity scan = open(ScanActivity.class, null);
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(perms, request.requestedPermissions);
        // Robolectric opens a camera without the permission, so the cameras appear only now; the back one is id 1
        Camera.CameraInfo front = new Camera.CameraInfo(), back = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, back);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
            // The result is delivered by hand, because Robolectric does not answer the permission
            // request itself.
            scan.onRequestPermissionsResult(request.requestCode, perms, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
            // Camera 1 keeps CameraInfo's default facing, which is back, so opening it shows the
            // screen chose the back camera over id 0.
            assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        } finally {
            // Cleared in finally so that the added cameras don't carry into other tests, even when
            // the assertion fails.
            ShadowCamera.clearCameraInfo();
        }
    }
}
