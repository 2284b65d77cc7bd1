/*
 * Passes each error that retryWhen reports to a handler that shares this object's retry count, so
 * the count grows across all retries of one subscription.
 */
package com.brirorex.app_new.activity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

class RetryFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
    int retryCount;
    final RetryTransformer transformer;

    RetryFunction(RetryTransformer transformer) {
        this.transformer = transformer;
        retryCount=0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> throwableObservable) {
        return throwableObservable.flatMap(new RetryErrorHandler(this));
    }
}
