package com.belravel.common.android.util;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus on RxJava: post() hands an event to every subscriber of its class. The last event
 * posted stays sticky, so a subscriber that registers later still gets it, until
 * removeLastStickyEvent() drops it. getNamedInstance() gives separate buses by name.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private static final Map<String, RxBus> NAMED = new HashMap<>();

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private volatile Object lastStickyEvent;

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public static synchronized RxBus getNamedInstance(String name) {
        RxBus bus = NAMED.get(name);
        if (bus == null) {
            bus = new RxBus();
            NAMED.put(name, bus);
        }
        return bus;
    }

    public void post(Object event) {
        lastStickyEvent = event;
        bus.onNext(event);
    }

    public void removeLastStickyEvent() {
        lastStickyEvent = null;
    }

    public <T> Subscription register(Class<T> eventClass, Action1<T> onEvent) {
        Object sticky = lastStickyEvent;
        Observable<Object> events = sticky != null ? bus.startWith(sticky) : bus;
        return events.ofType(eventClass).subscribe(onEvent, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DLog.e("RxBus subscriber failed", throwable);
            }
        });
    }
}
