/*
 * Presenter that subscribes to the model's observables and passes results to the view through
 * _onNext of an RxGetdataRxSubscriber built with mContext. Each subscription is added to
 * mRxManage, which the base presenter owns, together with mModel, mView and mContext.
 */
package com.eltator.mobile.scan.ui.loginbind.presenter;

import com.app.tanwan.common.base.BasePresenter;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.ui.loginbind.contract.ValidatePhoneNumContract;

import java.util.Map;

public class ValidatePhoneNumPresenter extends BasePresenter<ValidatePhoneNumContract.View, ValidatePhoneNumContract.Model>
        implements ValidatePhoneNumContract.Presenter {

    @Override
    public void phone_code(Map<String, Object> map) {
        mRxManage.add(mModel.phone_code_model( map).subscribe(new RxGetdataRxSubscriber<BaseData<String>>(mContext, true) {
            @Override
            protected void _onNext(BaseData<String> stringBaseData) {
                mView.phone_code_view(stringBaseData);
            }
        }));
    }

    @Override
    public void bindphone(Map<String, Object> bindPhoneMap) {
        mRxManage.add(mModel.bindphone( bindPhoneMap).subscribe(new RxGetdataRxSubscriber<BaseData>(mContext, true) {
            @Override
            protected void _onNext(BaseData phoneCodeBeanBaseData) {
                // The view's bindphone() takes no argument, so the response body received here is
                // not passed on.
                mView.bindphone();
            }
        }));
    }
}
