/*
 * Observer that only logs each RxJava callback under the tag "Vournally" at error level, so
 * subclasses override the callbacks they need to act on.
 */
package com.galnerel.vournally.domain.interactor;

import com.galnerel.vournally.common.log.AppLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DefaultSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        AppLog.e("Vournally", "onSubscribe");
    }

    @Override
    public void onNext(T obj) {
        AppLog.e("Vournally", "onNext");
    }

    @Override
    public void onComplete() {
        AppLog.e("Vournally", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        AppLog.e("Vournally", "onError");
        // The null check keeps the message and stack trace from being read from a missing
        // throwable, while the "onError" line is still logged.
        if (e != null) {
            AppLog.e("Vournally", e.getMessage());
            e.printStackTrace();
        }
    }
}
