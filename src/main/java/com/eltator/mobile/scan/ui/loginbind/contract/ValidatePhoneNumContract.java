/*
 * Defines the view, model and presenter roles for requesting a phone code and binding a phone:
 * presenter calls pass a parameter map to the model, whose observables drive the view callbacks.
 */
package com.eltator.mobile.scan.ui.loginbind.contract;

import com.eltator.mobile.scan.bean.BaseData;

import java.util.Map;

import rx.Observable;

public interface ValidatePhoneNumContract {
    interface  View{
       void phone_code_view(BaseData<String> phoneCodeBean);
       void bindphone();
    }
    interface  Model{
       Observable<BaseData<String>> phone_code_model(Map<String ,Object>map);
       Observable<BaseData> bindphone(Map<String ,Object>map);
    }
    interface  Presenter{
      void phone_code(Map<String ,Object>map);
      void bindphone(Map<String ,Object>map);
    }
}
