/*
 * Splits server replies by ret: 1 goes to _onNext, any other value sends msg to _onError, and a
 * transport error sends a fixed message there. The optional progress dialog opens in onStart and
 * closes on completion or error; subclasses may override _onError, which toasts by default.
 */
package com.eltator.mobile.scan.baseapprx;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.tanwan.common.commonutils.ToastUitl;
import com.eltator.mobile.scan.bean.BaseData;
import com.orhanobut.logger.Logger;

import rx.Subscriber;

/*请求结果：成功交给 _onNext，失败状态或网络错误交给 _onError；showLoading 时请求期间显示加载框*/
public abstract class RxGetdataRxSubscriber<T extends BaseData> extends Subscriber<T> {
    private Context mContext;
    private String loadingText;
    private boolean showLoading;
    private ProgressDialog progressDialog;

    public RxGetdataRxSubscriber(Context context, boolean showLoading) {
        this(context, "加载中...", showLoading);
    }

    public RxGetdataRxSubscriber(Context context, String loadingText, boolean showLoading) {
        this.mContext = context;
        this.loadingText = loadingText;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading) {
            // onStart runs on the thread calling subscribe, before subscribeOn moves work, so from
            // an Activity the dialog appears on the main thread; the context must be able to show
            // a dialog.
            progressDialog = ProgressDialog.show(mContext, null, loadingText);
        }
    }

    @Override
    public void onCompleted() {
        dismissLoading();
    }

    @Override
    public void onNext(T t) {
        if (t.getRet() == 1) {
            _onNext(t);
        } else {
            _onError(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e.toString());
        dismissLoading();
        _onError("网络连接失败，请稍后再试");
    }

    private void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    public void _onError(String message) {
        ToastUitl.showShort(message);
    }
}
