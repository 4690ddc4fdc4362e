/*
 * Callback that receives the new on or off state.
 */
package app.common.callback;

public interface ToggleListener {
    void onChanged(boolean enabled);
}
