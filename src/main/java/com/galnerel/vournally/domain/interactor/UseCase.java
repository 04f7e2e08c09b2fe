/*
 * Runs a request in two steps: the subclass turns a request type into an Observable, then execute
 * sets its threads and subscribes the given subscriber.
 */
package com.galnerel.vournally.domain.interactor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

abstract class UseCase {

    abstract Observable buildUseCaseObservable(UseCaseType type, DefaultSubscriber subscriber);

    public void execute(UseCaseType type, DefaultSubscriber subscriber) {

        // Each call starts work on a new thread, and results come back on the Android main thread,
        // so subscriber callbacks may touch views.
        Observable useCaseObservable = buildUseCaseObservable(type, subscriber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        useCaseObservable.subscribe(subscriber);
    }

}
