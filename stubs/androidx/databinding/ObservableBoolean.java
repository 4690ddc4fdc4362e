// Stand-in for androidx.databinding.ObservableBoolean of androidx.databinding:databinding-runtime, which no
// registry here serves: a boolean that notifies its callbacks when it changes.
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
