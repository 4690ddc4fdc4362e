/*
 * Base for Dagger-injected fragments. It logs each lifecycle step to Crashlytics after the
 * superclass call, tagged with the runtime subclass's simple name. Creation is logged under the
 * label "connect".
 */
package app.base.fragment;

import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import dagger.android.support.DaggerFragment;

public class BaseFragment extends DaggerFragment {
    @Override
    public void onDestroy() {
        super.onDestroy();
        Crashlytics.log("onDestroy: " + this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log("connect: " + this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Crashlytics.log("onPause: " + this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Crashlytics.log("onResume: " + this.getClass().getSimpleName());
    }
}
