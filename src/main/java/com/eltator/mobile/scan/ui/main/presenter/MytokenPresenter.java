/*
 * Runs the unbind request for the token screen. It asks the model for the response stream,
 * subscribes to it, and passes the unwrapped payload to the view.
 */
package com.eltator.mobile.scan.ui.main.presenter;

import com.app.tanwan.common.base.BasePresenter;
import com.eltator.mobile.scan.baseapprx.RxGetdataRxSubscriber;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.UnbindAppBean;
import com.eltator.mobile.scan.ui.main.contract.MytokenContract;

import java.util.Map;

public class MytokenPresenter extends BasePresenter<MytokenContract.View, MytokenContract.Model> implements MytokenContract.Presenter {
    @Override
    public void unbindapp(Map<String, Object> map) {
        // The subscription is registered with mRxManage next to the presenter's other
        // subscriptions. Only the success path is overridden, so failures are left to the
        // subscriber's base class.
        mRxManage.add(mModel.unbindapp(map).subscribe(new RxGetdataRxSubscriber<BaseData<UnbindAppBean>>(mContext, true) {
            @Override
            protected void _onNext(BaseData<UnbindAppBean> unbindAppBeanBaseData) {
                // Only the getData payload reaches the view; the BaseData wrapper stops here.
                mView.unbindapp(unbindAppBeanBaseData.getData());
            }
        }));
    }
}
