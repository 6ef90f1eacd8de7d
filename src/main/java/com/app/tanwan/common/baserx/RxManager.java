/*
 * Combines one process-wide event bus, shared through a static subject by every RxManager, with
 * this instance's own set of subscriptions. on and add put subscriptions into that set, post
 * publishes to the bus, and clear ends only this instance's subscriptions.
 */
package com.app.tanwan.common.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/** 全应用事件总线（所有 RxManager 共用一个）与订阅管理 */
public class RxManager {
    /**
     * Serialized so post may be called from several threads at once; each event is a two-element
     * array of name and value.
     */
    private static final Subject<Object[], Object[]> BUS =
            new SerializedSubject<>(PublishSubject.<Object[]>create()); // {name, value}

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /** 监听事件 eventName，在主线程回调；只收到注册之后 post 的值 */
    public <T> void on(final String eventName, final Action1<T> action1) {
        mSubscriptions.add(BUS
                .filter(new Func1<Object[], Boolean>() {
                    @Override
                    public Boolean call(Object[] e) {
                        return eventName.equals(e[0]);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object[]>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void call(Object[] e) {
                        // The value is cast unchecked, so the listener must expect the type posted
                        // under this name.
                        action1.call((T) e[1]);
                    }
                }));
    }

    public void post(String tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    public void add(Subscription m) {
        mSubscriptions.add(m);
    }

    /** 结束本管理器的全部订阅与事件注册 */
    public void clear() {
        mSubscriptions.clear();
    }
}
