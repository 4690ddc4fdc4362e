package convert;

import app.csv.DebouncedRepository;

import io.reactivex.functions.Action;

/**
 * Schedules the repository's debounced flush when the Rx source it is attached to ends.
 */
public final class FlushAction implements Action {
    public final DebouncedRepository repository;

    public FlushAction(DebouncedRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.scheduleFlush();
    }
}
