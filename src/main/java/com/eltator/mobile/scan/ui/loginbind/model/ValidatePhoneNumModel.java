/*
 * Model that hands each parameter map straight to the matching Api.getDefault() request and
 * composes the resulting observable with RxSchedulers.io_main() for its threading. It holds no
 * state and performs no validation of the map.
 */
package com.eltator.mobile.scan.ui.loginbind.model;

import com.app.tanwan.common.baserx.RxSchedulers;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.ui.loginbind.contract.ValidatePhoneNumContract;

import java.util.Map;

import rx.Observable;

public class ValidatePhoneNumModel implements ValidatePhoneNumContract.Model {
    @Override
    public Observable<BaseData<String>> phone_code_model(Map<String, Object> map) {
        return Api.getDefault().phone_code(map).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseData> bindphone(Map<String, Object> map) {
        return Api.getDefault().bindphone(map).compose(RxSchedulers.io_main());
    }
}
