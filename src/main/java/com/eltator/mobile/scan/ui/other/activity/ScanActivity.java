/*
 * Scans a QR code with the camera and hands the decoded text back to the caller. initView makes
 * the activity the scanner's delegate. onStart requests the camera and storage permissions and
 * starts the camera and spotting, and onStop stops the camera. A successful decode is both posted
 * and returned as the activity result, after which the activity finishes. The header offers a help
 * page and a back button.
 */
package com.eltator.mobile.scan.ui.other.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.app.tanwan.common.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.ui.common.CommonWebViewActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, QRCodeView.Delegate {
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    @Bind(R.id.zxing_view)
    ZXingView mQRCodeView;
    @Bind(R.id.check_scan_btn)
    Button checkScanBtn;
    @Bind(R.id.return_back_iv)
    ImageView returnBackIv;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
       // The delegate must be in place before onStart starts spotting, or decode results and
       // camera errors would not reach this activity.
       mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission request does not block, so camera startup goes on in the same call, and
        // onPermissionsGranted starts spotting again once access is granted.
        requestCodeQRCodePermissions();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration marks a successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.i("scan result=" + result);
        vibrate();
        mQRCodeView.startSpot();
        // The text leaves in two ways with the same key: it is posted through mRxManager under
        // this tag and put into the result Intent. A caller may use either route but must use the
        // exact string.
        mRxManager.post("ScanResultTAG", result);
        setResult(RESULT_OK, new Intent().putExtra("ScanResultTAG", result));
        finish();

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's answer to EasyPermissions. That library calls onPermissionsGranted or
        // onPermissionsDenied and, once every permission is granted, runs the
        // AfterPermissionGranted method again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mQRCodeView.startSpot();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @OnClick({R.id.check_scan_btn, R.id.return_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_scan_btn:
                startActivity(new Intent(mContext, CommonWebViewActivity.class).putExtra("title", "使用说明").putExtra("url", "https://qrcode.vendor.example/app/help2.html"));

                break;
            case R.id.return_back_iv:
                finish();
                break;
        }
    }
}
