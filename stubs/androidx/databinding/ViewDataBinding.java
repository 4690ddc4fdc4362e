// Stand-in for androidx.databinding.ViewDataBinding of androidx.databinding:databinding-runtime, which no
// registry here serves. Only the members the app's generated bindings call; it does the runtime's work: maps
// the views of an inflated layout by tag and id, schedules and runs executeBindings, and rebinds when a
// registered Observable, or a LiveData while the binding has a lifecycle owner, reports a change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    /** What each local field is registered to (an Observable or a LiveData), and its listener. */
    private final Object[] mLocalFieldTargets;
    private final PropertyListener[] mLocalFieldListeners;
    private final LiveDataListener[] mLiveDataListeners;
    private LifecycleOwner mLifecycleOwner;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // A detached root binds when it is attached again.
                mRoot.removeOnAttachStateChangeListener(mRootReattachedListener);
                mRoot.addOnAttachStateChangeListener(mRootReattachedListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mRootReattachedListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mLocalFieldTargets = new Object[localFieldCount];
        mLocalFieldListeners = new PropertyListener[localFieldCount];
        mLiveDataListeners = new LiveDataListener[localFieldCount];
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** A null Boolean reads as false. */
    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /** Schedules one executePendingBindings on the main thread; further requests before it runs join it. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    /** Observes observable in the given local field, replacing what the field observed before. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (mLocalFieldTargets[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (observable != null) {
            PropertyListener listener = new PropertyListener(this, localFieldId);
            mLocalFieldTargets[localFieldId] = observable;
            mLocalFieldListeners[localFieldId] = listener;
            observable.addOnPropertyChangedCallback(listener);
        }
        return true;
    }

    /** Observes the LiveData in the given local field while the binding has a lifecycle owner. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (mLocalFieldTargets[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        mLocalFieldTargets[localFieldId] = observable;
        observeLiveData(localFieldId);
        return true;
    }

    /** The owner whose lifecycle the LiveData fields are observed in; null stops observing them. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mLocalFieldTargets.length; i++) {
            if (mLocalFieldTargets[i] instanceof LiveData) {
                removeLiveDataListener(i);
                observeLiveData(i);
            }
        }
    }

    private void observeLiveData(int localFieldId) {
        if (mLifecycleOwner != null && mLocalFieldTargets[localFieldId] instanceof LiveData) {
            LiveDataListener listener = new LiveDataListener(this, localFieldId);
            mLiveDataListeners[localFieldId] = listener;
            ((LiveData<?>) mLocalFieldTargets[localFieldId]).observe(mLifecycleOwner, listener);
        }
    }

    private void removeLiveDataListener(int localFieldId) {
        LiveDataListener listener = mLiveDataListeners[localFieldId];
        if (listener != null) {
            ((LiveData<?>) mLocalFieldTargets[localFieldId]).removeObserver(listener);
        }
        mLiveDataListeners[localFieldId] = null;
    }

    private void unregisterFrom(int localFieldId) {
        PropertyListener listener = mLocalFieldListeners[localFieldId];
        if (listener != null) {
            ((Observable) mLocalFieldTargets[localFieldId]).removeOnPropertyChangedCallback(listener);
        }
        removeLiveDataListener(localFieldId);
        mLocalFieldListeners[localFieldId] = null;
        mLocalFieldTargets[localFieldId] = null;
    }

    /**
     * Collects the views of a layout into slots: the root by its "layout/..._0" tag, views tagged
     * "binding_N" into slot N, other views by their id through viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (tag != null && (isRoot && tag.startsWith("layout") || tag.startsWith(BINDING_TAG_PREFIX))) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** The included layouts of a layout; none of the app's bound layouts has any. */
    protected static class IncludedLayouts {
    }

    /** Passes a change of an observed field to the binding, which rebinds if the change concerns it. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (binding.mLocalFieldTargets[mLocalFieldId] == sender
                    && binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }

    /** Passes a new value of an observed LiveData to the binding, which rebinds if the change concerns it. */
    private static final class LiveDataListener implements Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding != null && binding.onFieldChange(mLocalFieldId, binding.mLocalFieldTargets[mLocalFieldId], 0)) {
                binding.requestRebind();
            }
        }
    }
}
