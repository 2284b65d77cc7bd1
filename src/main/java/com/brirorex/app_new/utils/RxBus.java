/*
 * Events posted from any thread go through one serialized PublishSubject, and subscribe filters
 * them by class. register files the returned Disposable under an owner, so unregister can dispose
 * all of that owner's subscriptions at once. Subscribers see only events posted after they
 * subscribe.
 */
package com.brirorex.app_new.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One app-wide event bus on RxJava; subscriptions are kept per owner so they can be dropped
 * together.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once on this one subject.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> type, Consumer<T> consumer) {
        // ofType also passes instances of subclasses of type.
        return bus.ofType(type).subscribe(consumer);
    }

    public synchronized void register(Object owner, Disposable disposable) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public synchronized void unregister(Object owner) {
        // The owner's group is removed before it is disposed, so a later register for the same
        // owner starts a fresh group.
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
