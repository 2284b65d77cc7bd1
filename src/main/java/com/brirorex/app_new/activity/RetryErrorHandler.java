/*
 * Decides, for each failed request, whether to retry it on the next host in the splash activity's
 * list or to end with the error.
 */
package com.brirorex.app_new.activity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

class RetryErrorHandler implements Function<Throwable, Observable<?>> {

    final RetryFunction function;

    RetryErrorHandler(RetryFunction function) {
        this.function = function;
    }

    @Override
    public Observable<?> apply(Throwable throwable) {
        // Only refused connections and socket timeouts switch hosts; any other error ends the
        // stream at once.
        if(throwable instanceof ConnectException || throwable instanceof SocketTimeoutException){
            // With two hosts, the first failure moves retryCount from 0 to 1 and switches to host
            // 1; the second failure finds 1 + 1 not below 2 and rethrows.
            if (function.retryCount + 1 < function.transformer.activity.hostList.size()) {
                function.retryCount++;
                function.transformer.activity.setBaseUrl(function.retryCount,function.transformer.activity.hostList.get(function.retryCount),true);
                return Observable.just(1);
            } else {
               return Observable.error(throwable);
            }
        }else {
            return Observable.error(throwable);
        }
    }
}
