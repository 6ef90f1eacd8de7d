/*
 * Every method posts a form-encoded body from its map to the same relative path "api", so the
 * methods differ only in the type Gson parses the reply into. Each return type is BaseData or a
 * subclass, as RxGetdataRxSubscriber requires. Retrofit rejects a map with a null key or value and
 * sends other values as their toString.
 */
package com.eltator.mobile.scan.api;

import com.app.tanwan.greendaolibrary.UserList;
import com.eltator.mobile.scan.bean.BaseData;
import com.eltator.mobile.scan.bean.GameSafeBean;
import com.eltator.mobile.scan.bean.GetTimeBean;
import com.eltator.mobile.scan.bean.LoginBean;
import com.eltator.mobile.scan.bean.UnbindAppBean;
import com.eltator.mobile.scan.bean.VersionBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/*账号服务器接口：每个请求提交 PostDataControl 生成的表单，由 action 区分*/
public interface ApiService {
    @FormUrlEncoded
    @POST("api")
    Observable<BaseData> commonPost(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData<LoginBean>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData<String>> phone_code(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData> bindphone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData<UnbindAppBean>> unbindapp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData<List<UserList>>> user_list(@FieldMap Map<String, Object> map);

    /**
     * These two replies are read as BaseData subclasses: GameSafeBean adds a top-level state, and
     * GetTimeBean types data as Long.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<GameSafeBean> gameSafe(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<GetTimeBean> getTime(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseData<VersionBean>> versionCheck(@FieldMap Map<String, Object> map);
}
