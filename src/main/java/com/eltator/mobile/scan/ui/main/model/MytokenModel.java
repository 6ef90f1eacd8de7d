/*
 * Supplies the network side of the token screen's contract: one call that sends the given
 * parameter map to the unbind endpoint and returns the response stream.
 */
package com.eltator.mobile.scan.ui.main.model;

import com.app.tanwan.common.base.BaseModel;
import com.app.tanwan.common.baserx.RxSchedulers;
import com.eltator.mobile.scan.api.Api;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.UnbindAppBean;
import com.eltator.mobile.scan.ui.main.contract.MytokenContract;

import java.util.Map;

import rx.Observable;

public class MytokenModel extends BaseModel implements MytokenContract.Model {
    @Override
    public Observable<BaseData<UnbindAppBean>> unbindapp(Map<String, Object> map) {
        // The shared io_main transformer is applied here, so callers receive a stream that is
        // already composed.
        return Api.getDefault().unbindapp(map).compose(RxSchedulers.<BaseData<UnbindAppBean>>io_main());
    }
}
