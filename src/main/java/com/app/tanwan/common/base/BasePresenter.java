/*
 * Presenter base holding view, model and context, which setVM sets together; each presenter gets
 * its own mRxManage, cleared when its screen is destroyed.
 */
package com.app.tanwan.common.base;

import android.content.Context;

import com.app.tanwan.common.baserx.RxManager;

public class BasePresenter<V, M> {
    public Context mContext;
    public V mView;
    public M mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(V v, M m, Context context) {
        this.mView = v;
        this.mModel = m;
        this.mContext = context;
    }
}
