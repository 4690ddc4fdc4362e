/*
 * Base for operators built on an upstream; subclasses pass their observers to source.
 */
package observable;

import androidx.fragment.app.w_2;

import reactive.ObservableSource;

abstract public class SourceObservable<T, U> extends w_2 {
    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
