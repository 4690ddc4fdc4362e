/*
 * Exposes an Activity together with a flag saying whether it is active.
 */
package app.common;

import android.app.Activity;

public interface IActivity {
    Activity getActivity();

    boolean isActive();
}
