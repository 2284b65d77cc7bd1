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
        Observable retryWhen = upstream.retryWhen(new RetryFunction(this));
        Observable subscribedOn = retryWhen.subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable observedOn = subscribedOn.observeOn(AndroidSchedulers.mainThread());

        return observedOn;
    }
}
