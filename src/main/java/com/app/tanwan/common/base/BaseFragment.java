/*
 * Fragment version of BaseActivity: onCreateView inflates getLayoutResource without attaching it,
 * binds views to that root, builds presenter and model from the type arguments, and runs
 * initPresenter and initView before returning the root. Subscriptions are cleared in
 * onDestroyView, so they end with the view rather than the fragment.
 */
package com.app.tanwan.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tanwan.common.baserx.RxManager;

import butterknife.ButterKnife;

public abstract class BaseFragment<T extends BasePresenter, E> extends Fragment {
    public T mPresenter;
    public E mModel;
    public Activity mActivity;
    public RxManager mRxManager;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, rootView);
        // Read when the view is created; the presenter gets this Activity as its context.
        mActivity = getActivity();
        mRxManager = new RxManager();
        mPresenter = TUtil.getT(this, BaseFragment.class, 0);
        mModel = TUtil.getT(this, BaseFragment.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = mActivity;
        }
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mPresenter != null) {
            mPresenter.mRxManage.clear();
        }
    }
}
