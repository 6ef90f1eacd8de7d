/*
 * Hosts the main screen: three tab fragments shown one at a time in content_fl, and a drawer
 * listing the bound accounts. The list first shows the accounts cached in the database, then the
 * server's list, which is also written back to the database. Choosing an account rewrites the
 * saved uid and related preferences and posts "addAccount", whose handler reloads the list. Events
 * on mRxManager also open the drawer, refresh the list and deliver QR scan results, which are
 * checked with the server before ScanLoginActivity starts.
 */
package com.eltator.mobile.scan.ui.main.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.app.tanwan.common.base.BaseActivity;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.app.tanwan.common.commonutils.DateUtils;
import com.app.tanwan.common.commonutils.ToastUitl;
import com.app.tanwan.common.commonutils.ViewHolder;
import com.app.tanwan.common.commonwidget.CommonAdapter;
import com.app.tanwan.common.commonwidget.CustomRadioButton;
import com.app.tanwan.common.commonwidget.NoScrollListview;
import com.app.tanwan.greendaolibrary.UserList;
import com.app.tanwan.greendaolibrary.UserListDao;
import com.app.tanwan.greendaolibrary.manager.GreenDaoManager;
import com.app.tanwan.greendaolibrary.utils.UserListUtils;
import com.orhanobut.logger.Logger;
import com.eltator.mobile.scan.R;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.control.AppAccountControl;
import com.eltator.mobile.scan.control.PostDataControl;
import com.eltator.mobile.scan.ui.loginbind.activity.LoginActivity;
import com.eltator.mobile.scan.ui.loginbind.activity.ScanLoginActivity;
import com.eltator.mobile.scan.ui.main.fragment.MoreFragment;
import com.eltator.mobile.scan.ui.main.fragment.MytokenFragment;
import com.eltator.mobile.scan.ui.main.fragment.PasswordFragment;
import com.eltator.mobile.scan.ui.versionmanager.VersionCheckManager;
import com.eltator.mobile.scan.utils.GetPhoneInfoUtils;
import com.eltator.mobile.scan.utils.SPUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {


    @Bind(R.id.content_fl)
    FrameLayout contentFl;
    @Bind(R.id.dynamic_password_rb)
    CustomRadioButton dynamicPasswordRb;
    @Bind(R.id.my_token_rb)
    CustomRadioButton myTokenRb;
    @Bind(R.id.more_rb)
    CustomRadioButton moreRb;
    @Bind(R.id.swi_tab_rg)
    RadioGroup swiTabRg;
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.main_title_tv)
    TextView mainTitleTv;
    @Bind(R.id.add_account_tv)
    TextView addAccountTv;
    @Bind(R.id.nav_view)
    FrameLayout navView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.account_list_lv)
    NoScrollListview accountListLv;
    @Bind(R.id.add_account_ll)
    LinearLayout addAccountLl;
    /**
     * switchTo hides and shows all three fragments, so initFragment has to set each of them before
     * its first switchTo call.
     */
    private PasswordFragment passwordFragment;
    private MoreFragment moreFragment;
    private MytokenFragment mytokenFragment;
    private CommonAdapter<UserList> commonAdapter;
    /**
     * Uid of the current account as text; the adapter compares each row's uid with it to pick the
     * highlighted row, and every "addAccount" event re-reads it.
     */
    private String mUid;
    /**
     * Text after "token=" in the last accepted QR code, passed on to ScanLoginActivity.
     */
    private String token = "";
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;

    @Override
    public int getLayoutId() {
        return R.layout.tw_activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
    }

    @Override
    public void initView() {
        // Appending "" turns the stored object into a String for the equals check in the adapter.
        mUid = SPUtils.get(mContext, "uid", "") + "";
        // The order matters: mUid is read before the adapter's convert compares against it, and
        // initListView creates commonAdapter before initData, whose callback writes into it.
        initListern();
        initEnvenBus();
        initListView();
        initData();
        cheakVersion();
    }

    private void cheakVersion() {
        VersionCheckManager versionCheckManager = new VersionCheckManager(mContext);
        // The version check subscription is kept in mRxManager with the activity's other
        // subscriptions.
        mRxManager.add(versionCheckManager.autoversionCheck());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, but only prompts while the camera or storage permission is still
        // missing.
        requestCodeQRCodePermissions();
    }

    private void initData() {
        // Starts from the shared parameter map for the "user_list" action and adds the os name and
        // the device parameters.
        Map<String, Object> userListMap = PostDataControl.getPostParams("user_list");
        userListMap.put("os", "android");
        userListMap.put("imei", GetPhoneInfoUtils.getDeviceParams(mContext));
        mRxManager.add(Api.getDefault().user_list(userListMap)
                .compose(RxSchedulers.<BaseData<List<UserList>>>io_main())
                .subscribe(new RxGetdataRxSubscriber<BaseData<List<UserList>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseData<List<UserList>> listBaseData) {
                        // The server list first replaces the database rows, which may unbind the
                        // app if the saved uid is absent, then becomes the adapter's data.
                        saveNLists(listBaseData.getData());
                        commonAdapter.setDatas(listBaseData.getData());
                    }


                }));
    }

    private void initListView() {

        commonAdapter = new CommonAdapter<UserList>(mContext, R.layout.tw_item_account) {
            @Override
            public void convert(ViewHolder holder, UserList userList,int position,View convertView) {
                holder.setText(R.id.account_name_tv, userList.getUname());
                if (mUid.equals(userList.getUid())) {
                    holder.setBackgroundRes(R.id.item_account_ll, R.color.white);
                    holder.setVisible(R.id.choose_account_ic, true);
                } else {
                    holder.setBackgroundRes(R.id.item_account_ll, R.color.main_bg);
                    holder.setVisible(R.id.choose_account_ic, false);
                }
            }
        };
        accountListLv.setAdapter(commonAdapter);
        accountListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read from the adapter, so it reflects the latest setDatas call
                // rather than a captured list.
                UserList userList = (UserList) adapterView.getAdapter().getItem(i);
                changeAccount(userList);

                Logger.i(userList.toString());
            }
        });
        // Shows the database's accounts at once; initData's network reply replaces them later.
        insertdata();

    }

    /**
     * Writes the chosen account's uid, name, mobile and safe flag to preferences inside an
     * observable composed with io_main, then posts "addAccount" with 1 and redraws the list. The
     * "addAccount" handler re-reads mUid from the new preferences and, since 1 is not 4, fetches
     * the list again.
     */
    private void changeAccount(final UserList userList) {
        mRxManager.add(Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                //修改SharedPreferences
                SPUtils.put(mContext, "uid", userList.getUid());
                SPUtils.put(mContext, "Uname", userList.getUname());
                SPUtils.put(mContext, "mobile", userList.getMobile());
                SPUtils.put(mContext, "safe", userList.getSafe());
                // Exactly one onNext is emitted and no onCompleted, so the follow-up action runs
                // once per change.
                subscriber.onNext(null);
            }
        }).compose(RxSchedulers.<Object>io_main()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mRxManager.post("addAccount",1);
                commonAdapter.notifyDataSetChanged();
            }
        }));
    }

    private void initEnvenBus() {
        // Every "addAccount" value re-reads mUid; every value except 4 also refetches the account
        // list, for example the 1 posted by changeAccount.
        mRxManager.on("addAccount", new Action1<Integer>() {

            @Override
            public void call(Integer integer) {
                mUid = SPUtils.get(mContext, "uid", "") + "";
                if (integer != 4) {
                    initData();
                }
            }
        });

        // Any "protection_switch" value refetches the account list.
        mRxManager.on("protection_switch", new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                initData();
            }
        });

        /**
         * 打开侧滑菜单
         */
        mRxManager.on("open_rawerlayout", new Action1<String>() {
            @Override
            public void call(String s) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        /**
         * 二维码扫描结果
         */
        mRxManager.on("ScanResultTAG", new Action1<String>() {
            // Only non-empty text containing "token=" reaches qrcodeCheck; anything else shows the
            // invalid-code toast.
            @Override
            public void call(String s) {
                if (!TextUtils.isEmpty(s) && s.contains("token=")) {
                    qrcodeCheck(s);
                } else {
                    ToastUitl.showShort("无效二维码");
                }
            }
        });
    }

    /**
     * 检测二维码
     *
     * @param s
     */
    private void qrcodeCheck(String s) {

        // Example: "a?token=xyz" splits into ["a?", "xyz"], so split[1] is "xyz". If "token=" ends
        // the text, split drops the trailing empty string, leaving length 1, so no token is sent
        // and the token field is left unchanged.
        String[] split = s.split("token=");
        Map<String, Object> map = PostDataControl.getPostParams("qrcode_check");
        map.put("time", DateUtils.getTime());
        if (split.length > 1) {
            token = split[1];
            map.put("token", split[1]);
        }
        mRxManager.add(Api.getDefault().commonPost(map)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new RxGetdataRxSubscriber(mContext, "验证二维码", true) {
                    @Override
                    protected void _onNext(BaseData baseData) {

                        // Request code 99 marks the scan-login result; the extra comes from the
                        // token field, not from the response.
                        startActivityForResult(new Intent(mContext, ScanLoginActivity.class).putExtra("ScanResultTAG", token), 99);
                    }
                }));
    }


    private void initListern() {
        swiTabRg.setOnCheckedChangeListener(this);
    }

    /**
     * 页面保存时,或orientation,系统回收已创建的Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first tab is the default. After recreation the saved tab id replaces it, and getInt
        // returns 0 when the key is absent, which matches no case in switchTo, so visibility is
        // left as restored.
        int currentTabPosition = R.id.dynamic_password_rb;
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragments, so they
            // are found again by the tags used in the add calls instead of being added a second
            // time.
            passwordFragment = (PasswordFragment) getSupportFragmentManager().findFragmentByTag("passwordFragment");
            mytokenFragment = (MytokenFragment) getSupportFragmentManager().findFragmentByTag("mytokenFragment");
            moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag("moreFragment");
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            passwordFragment = new PasswordFragment();

            mytokenFragment = new MytokenFragment();

            moreFragment = new MoreFragment();

            transaction.add(R.id.content_fl, passwordFragment, "passwordFragment");
            transaction.add(R.id.content_fl, mytokenFragment, "mytokenFragment");
            transaction.add(R.id.content_fl, moreFragment, "moreFragment");
        }

        // The adds are committed before switchTo, which opens its own transaction to hide two
        // fragments and show one.
        transaction.commit();
        switchTo(currentTabPosition);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switchTo(checkedId);
    }


    /**
     * Takes a radio button id, not an index. For R.id.my_token_rb it hides the password and more
     * fragments and shows the token fragment. commitAllowingStateLoss lets this run even after
     * state was saved, and an unknown id leaves the transaction uncommitted.
     */
    private void switchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case R.id.dynamic_password_rb:
                transaction.hide(mytokenFragment);
                transaction.hide(moreFragment);
                transaction.show(passwordFragment);
                transaction.commitAllowingStateLoss();
                break;

            case R.id.my_token_rb:
                transaction.hide(passwordFragment);
                transaction.hide(moreFragment);
                transaction.show(mytokenFragment);
                transaction.commitAllowingStateLoss();
                break;

            case R.id.more_rb:
                transaction.hide(passwordFragment);
                transaction.hide(mytokenFragment);
                transaction.show(moreFragment);
                transaction.commitAllowingStateLoss();
                break;

            default:
                break;
        }
    }


    @OnClick(R.id.add_account_ll)
    public void onClick() {
        // No result is awaited here; the drawer list is refreshed only through the event handlers
        // and initData.
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * 用服务器返回的账号列表替换本地数据库，当前账号不在列表中时解绑
     */
    public void saveNLists(List<UserList> baseData) {
        // Every row is deleted first, so the table ends up holding only the server's list, and a
        // null or empty list leaves it empty.
        getUserDao().deleteAll();
        if (baseData != null && !baseData.isEmpty()) {
            for (int i = 0; i < baseData.size(); i++) {
                UserList userList = baseData.get(i);
                getUserDao().insert(userList);
            }
            Logger.i(getUserDao().loadAll().toString());
            // Queries the new rows for the uid saved in preferences; an empty result means the
            // current account is not in the server's list.
            Query<UserList> build = UserListUtils.getUserDao().queryBuilder().where(UserListDao.Properties.Uid.eq(SPUtils.get(mContext, "uid", "").toString())).orderAsc(UserListDao.Properties.Uid).build();

            // In that case "null_account" is posted before "dbUpdata", so its listeners act on the
            // unbound state before the update event arrives.
            if (build.list().size() == 0) {
                AppAccountControl.unBindApp(mContext);
                mRxManager.post("null_account", 1);
                AppAccountControl.unBindApp(mContext);
            }
            // "dbUpdata" is posted whenever the list was non-empty, whether or not the current
            // account is still in it.
            mRxManager.post("dbUpdata", 1);
        } else {
            // A null or empty list unbinds the app and posts "null_account" but never "dbUpdata".
            AppAccountControl.unBindApp(mContext);
            mRxManager.post("null_account", 1);
        }
    }

    /**
     * 使用通用适配器后，更新UI
     */
    private void insertdata() {
        List<UserList> users = getUserDao().loadAll();
        commonAdapter.setDatas(users);

    }

    private UserListDao getUserDao() {
        return GreenDaoManager.getInstance().getmDaoSession().getUserListDao();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method once all requested
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 获取二维码权限
     */
    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和散光灯的权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * Both callbacks are empty; after a full grant EasyPermissions reruns
     * requestCodeQRCodePermissions, which then finds both permissions present and requests
     * nothing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    //-------------------------------------------分割线 以上是二维码权限--------------------------------------------//
}
