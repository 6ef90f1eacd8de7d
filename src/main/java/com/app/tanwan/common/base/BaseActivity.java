/*
 * Base Activity whose onCreate inflates getLayoutId, binds views with ButterKnife, builds the
 * presenter and model from the subclass's two type arguments through TUtil, then calls
 * initPresenter and initView in that order. Each screen owns an RxManager, and onDestroy clears it
 * together with the presenter's, ending requests tied to the screen. A subclass that extends
 * BaseActivity raw gets a null presenter and model.
 */
package com.app.tanwan.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.app.tanwan.common.baserx.RxManager;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E> extends FragmentActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        setContentView(getLayoutId());
        // Must follow setContentView because the views are found in the inflated layout; initView
        // can then rely on bound fields.
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, BaseActivity.class, 0);
        mModel = TUtil.getT(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            // Only the context is set here; the presenter's mView and mModel stay unset until
            // setVM is called.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /** back 为 true 时显示返回键，点击关闭页面 */
    public void initToolBar(Toolbar toolbar, boolean back) {
        if (toolbar == null || !back) {
            return;
        }
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.mRxManage.clear();
        }
    }
}
