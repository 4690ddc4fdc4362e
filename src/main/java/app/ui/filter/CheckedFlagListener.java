/*
 * Copies a compound button's checked state into the static ToggleState.enabled flag, which every
 * ToggleState user shares.
 */
package app.ui.filter;

import android.widget.CompoundButton;

public final class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        ToggleState.enabled = checked;
    }
}
