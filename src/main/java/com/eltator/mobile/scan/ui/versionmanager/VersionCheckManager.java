/*
 * Compares the server's version code with the installed one. autoversionCheck posts the
 * "version_check" parameters, and only when the server's code is greater does it build a dialog.
 * The dialog's confirm button hands the download URL to whatever app views it. The caller receives
 * the Subscription and decides when to end it.
 */
package com.eltator.mobile.scan.ui.versionmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.app.tanwan.common.baserx.RxSchedulers;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.VersionBean;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.widget.CustomDialog;

import rx.Subscription;

/*启动时检查版本：服务器版本号高于本机时弹窗提示下载，已是最新或请求失败时不提示*/
public class VersionCheckManager {
    /**
     * showDialog builds a Dialog from this context, so it has to be one that can host a window,
     * such as an activity.
     */
    private Context mContext;

    public VersionCheckManager(Context context) {
        mContext = context;
    }

    public Subscription autoversionCheck() {
        return Api.getDefault().versionCheck(PostDataControl.getPostParams("version_check"))
                .compose(RxSchedulers.<BaseData<VersionBean>>io_main())
                .subscribe(new RxGetdataRxSubscriber<BaseData<VersionBean>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseData<VersionBean> versionBeanBaseData) {
                        // The comparison is strictly greater: server 1 against app 1 shows
                        // nothing, while server 2 against app 1 prompts.
                        if (versionBeanBaseData.getData().getVersionCode() > getVersionCode()) {
                            showDialog(versionBeanBaseData.getData().getUrl());
                        }
                    }

                    @Override
                    public void _onError(String message) {
                    }
                });
    }

    /**
     * Falls back to 0 when the package lookup fails, which makes any positive server code count as
     * newer.
     */
    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * getV returns null until addView has inflated the layout, so the lookups below must come
     * after it.
     */
    private void showDialog(final String url) {
        final CustomDialog customDialog = new CustomDialog(mContext);
        customDialog.showDialog();
        customDialog.addView(R.layout.tw_dialog_version);
        ((TextView) customDialog.getV().findViewById(R.id.dialog_content_tv)).setText("发现新版本，是否更新？");
        // The left button only dismisses. Nothing is remembered, so the next check prompts again.
        customDialog.getV().findViewById(R.id.lift_bottom_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        customDialog.getV().findViewById(R.id.right_bottom_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                customDialog.cancel();
            }
        });
    }
}
