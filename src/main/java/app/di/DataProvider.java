/*
 * A Dagger Provider that always returns the repository singleton; Holder keeps one shared
 * DataProvider instance.
 */
package app.di;

import javax.inject.Provider;

import app.csv.DebouncedRepository;

/**
 * Provides the app's one repository, DebouncedRepository.RepositoryHolder.INSTANCE.
 */
public final class DataProvider implements Provider<DebouncedRepository> {
    @Override
    public DebouncedRepository get() {
        return DebouncedRepository.RepositoryHolder.INSTANCE;
    }

    public static final class Holder {
        public static final DataProvider INSTANCE = new DataProvider();
    }
}
