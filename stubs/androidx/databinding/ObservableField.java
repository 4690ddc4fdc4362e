// Stand-in for androidx.databinding.ObservableField of androidx.databinding:databinding-runtime, which no
// registry here serves: a value that notifies its callbacks when it is replaced.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
