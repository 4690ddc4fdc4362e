package statistics;

import java.util.List;

import data.Measurement;

/**
 * Posted to the main thread once a load has built its rows: hands them to the fragment's adapter
 * straight away, before the subscriber receives the same list. sortedData is the newest-first copy
 * the cards were built from.
 */
public final class StatsReadyRunnable implements Runnable {
    public final StatisticsFragment fragment;
    public final List<Measurement> sortedData;
    public final List items;

    public StatsReadyRunnable(StatisticsFragment fragment, List<Measurement> sortedData, List items) {
        this.fragment = fragment;
        this.sortedData = sortedData;
        this.items = items;
    }

    @Override
    public void run() {
        fragment.adapter.items = items;
        fragment.adapter.notifyDataSetChanged();
    }
}
