/*
 * Wraps a request so that connection failures retry on other hosts, runs it on the I/O scheduler
 * and delivers results on the Android main thread.
 */
package com.brirorex.app_new.activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

class RetryTransformer implements ObservableTransformer {

    final SplashActivity activity;

    RetryTransformer(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public ObservableSource apply(@NonNull Observable upstream) {
        // Each apply builds a new RetryFunction, so the host count starts again at zero for every
        // stream this transformer is composed into.
        return upstream.retryWhen(new RetryFunction(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
