package com.ralbelix.extras.revenue;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.Observable;

/**
 * Holds the offers the paywall shows. The revenue listeners replace the session as prices and
 * rewarded ads arrive; it starts with nothing to offer.
 */
public class PurchaseManager {
    public final MutableLiveData<RevenueSession> state =
            new MutableLiveData<>(new RevenueSession(null, null, null, null));

    public RevenueSession getState() {
        return state.getValue();
    }

    /** The session current at subscription time. */
    public Observable<RevenueSession> getProducts() {
        return Observable.fromCallable(this::getState);
    }
}
