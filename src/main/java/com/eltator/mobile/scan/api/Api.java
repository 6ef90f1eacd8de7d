/*
 * Builds the Retrofit ApiService once, on first use, with Gson for JSON replies and RxJava
 * adapters so methods return Observables. Synchronization keeps concurrent first calls to one
 * instance; it needs the Application context, and Retrofit requires the base URL to end in a
 * slash.
 */
package com.eltator.mobile.scan.api;

import com.app.tanwan.common.baseapp.BaseApplication;
import com.eltator.mobile.scan.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static ApiService apiService;

    //服务器地址见 res/values/strings.xml 的 api_base_url
    public static synchronized ApiService getDefault() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BaseApplication.getAppContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
