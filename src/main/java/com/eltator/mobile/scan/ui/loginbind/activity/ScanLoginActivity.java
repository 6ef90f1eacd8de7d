/*
 * Confirms a login for a scanned QR code by letting the user pick one of the accounts stored on
 * the device. initView reads the scan token from the intent and fills the list from the greenDao
 * user table. A tap posts a "qrcode_login" request carrying that token and the chosen user name,
 * and a successful reply shows a toast and closes the screen. The stop-login text closes the
 * screen without sending any request.
 */
package com.eltator.mobile.scan.ui.loginbind.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.app.tanwan.common.commonutils.ViewHolder;
import com.app.tanwan.common.commonwidget.CommonAdapter;
import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.manager.GreenDaoManager;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.control.PostDataControl;

import java.util.Map;

/**
 * 文件描述：扫码登录
 */

public class ScanLoginActivity extends BaseActivity {

    @Bind(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.choose_account_lv)
    ListView chooseAccountLv;
    @Bind(R.id.stop_login_tv)
    TextView stopLoginTv;
    /**
     * Scanned content from the "ScanResultTAG" extra, sent unchanged as the "token" field; it is
     * null if the extra is missing.
     */
    private String token;


    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_scan_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        token = getIntent().getStringExtra("ScanResultTAG");
        initToolBar(toolbar, true);
        toolbarTitleTv.setText("扫一扫登录");
        initListView();

    }

    /**
     * listview适配器赋值
     */
    private void initListView() {
        CommonAdapter<UserList> commonAdapter = new CommonAdapter<UserList>(mContext, R.layout.tw_item_choose_account) {

            @Override
            public void convert(ViewHolder holder, UserList o, int position, View convertView) {
                holder.setText(R.id.account_name_tv, o.getUname());
            }
        };
        chooseAccountLv.setAdapter(commonAdapter);

        // All stored account rows are loaded at once with no filter; an empty table leaves the
        // list blank.
        commonAdapter.setDatas(getUserDao().loadAll());

        chooseAccountLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read back from the adapter, so the tapped position maps onto the
                // same list that was displayed.
                UserList item = (UserList) adapterView.getAdapter().getItem(i);
                qrcodeLogin(item.getUname());

            }
        });
    }

    private void qrcodeLogin(String uname) {
        Map<String, Object> postParams = PostDataControl.getPostParams("qrcode_login");
        postParams.put("token", token);
        postParams.put("uname", uname);
        // The request runs on an IO scheduler and delivers results on the main thread, and the
        // subscription is handed to mRxManager. Only the success callback is overridden here.
        mRxManager.add(Api.getDefault().commonPost(postParams).compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new RxGetdataRxSubscriber<BaseData>(mContext, true) {
                    @Override
                    protected void _onNext(BaseData data) {
                        showLongToast("扫码登录成功");
                        finish();
                    }
                }));
    }


    private UserListDao getUserDao() {
        return GreenDaoManager.getInstance().getmDaoSession().getUserListDao();
    }


    @OnClick(R.id.stop_login_tv)
    public void onClick() {

        finish();
    }
}
