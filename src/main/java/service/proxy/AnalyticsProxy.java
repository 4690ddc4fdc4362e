/*
 * Implements AnalyticsApi on top of an AnalyticsClient. Counts, timestamps and user properties
 * come from direct calls on the client, while event logging and key or bundle changes are wrapped
 * in task objects and handed to store.post without waiting for a result. The fetch methods post a
 * task that fills a ResultHolder and then wait on that holder for a string, with a time limit.
 */
package service.proxy;

import android.os.Bundle;

import api.AnalyticsApi;

import java.util.List;
import java.util.Map;

import tasks.AnalyticsClient;
import tasks.FetchDetailsTask;
import tasks.FetchLabelTask;
import tasks.FetchSummaryTask;
import tasks.FetchTitleTask;
import tasks.LogEventTask;
import tasks.LogUserEventTask;
import tasks.RemoveKeyTask;
import tasks.ResultHolder;
import tasks.SaveBundleTask;
import tasks.SaveKeyTask;

public final class AnalyticsProxy implements AnalyticsApi {
    public final AnalyticsClient store;

    public AnalyticsProxy(AnalyticsClient store) {
        this.store = store;
    }

    @Override
    public final long getTimestamp() {
        return store.getTimestamp();
    }

    @Override
    public final List getUserProperties(String scope, String name) {
        return store.getUserProperties(scope, name);
    }

    @Override
    public final Map getUserPropertiesMap(String scope, String name, boolean include) {
        return store.getUserPropertiesMap(scope, name, include);
    }

    @Override
    public final void logEvent(String scope, String name, Bundle bundle) {
        store.post(new LogEventTask(store, scope, name, bundle, true));

    }

    @Override
    public final void logUserEvent(String scope, String name, Bundle bundle) {
        store.post(new LogUserEventTask(store, scope, name, bundle));
    }

    @Override
    public final int getCount(String name) {
        return store.getCount(name);
    }

    @Override
    public final void saveBundle(Bundle bundle) {
        store.post(new SaveBundleTask(store, bundle));

    }

    @Override
    public final void saveKey(String key) {
        store.post(new SaveKeyTask(store, key));
    }

    @Override
    public final void removeKey(String key) {
        store.post(new RemoveKeyTask(store, key));
    }

    @Override
    public final String fetchLabel() {
        // Each call creates a new holder, so the results of concurrent fetches stay apart. The
        // label waits with a limit of 50, a tenth of the 500 that the other fetches allow.
        ResultHolder holder = new ResultHolder();
        store.post(new FetchLabelTask(store, holder));
        return holder.awaitString(50L);
    }

    @Override
    public final String fetchTitle() {
        ResultHolder holder = new ResultHolder();
        store.post(new FetchTitleTask(store, holder));
        return holder.awaitString(500L);
    }

    @Override
    public final String fetchDetails() {
        ResultHolder holder = new ResultHolder();
        store.post(new FetchDetailsTask(store, holder));
        return holder.awaitString(500L);
    }

    @Override
    public final String fetchSummary() {
        ResultHolder holder = new ResultHolder();
        store.post(new FetchSummaryTask(store, holder));
        return holder.awaitString(500L);
    }
}
