/*
 * Contract for unbinding the app. The presenter takes the request parameters, the model returns
 * the server call as an Observable, and the view receives the resulting UnbindAppBean.
 */
package com.eltator.mobile.scan.ui.main.contract;

import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.UnbindAppBean;

import java.util.Map;

import rx.Observable;

public interface MytokenContract {
    interface View {
        void unbindapp(UnbindAppBean data);
    }

    interface Model {
        Observable<BaseData<UnbindAppBean>> unbindapp(Map<String, Object> map);
    }

    interface Presenter {
        void unbindapp(Map<String, Object> map);
    }
}
