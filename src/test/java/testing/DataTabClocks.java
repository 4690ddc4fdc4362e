package testing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.util2.TimerBase;
import viewmodel.InputHost;

/**
 * The Data tab (InputHost) keeps its date and time current with a java.util.Timer that nothing
 * cancels. In the one JVM that runs all tests, a tab of an earlier test would tick into a later
 * one; a test that starts the main screen notes it here and stops the clocks when it ends.
 */
public final class DataTabClocks {
    private static final List<TimerBase> running = new ArrayList<>();

    /** Notes the clock of the main screen's Data tab; returns the screen. */
    public static <T extends FragmentActivity> T of(T main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InputHost && ((InputHost) fragment).presenter.refreshTask != null) {
                running.add(((InputHost) fragment).presenter.refreshTask);
            }
        }
        return main;
    }

    /** Stops the clocks noted since the last stop. */
    public static void stop() {
        for (TimerBase clock : running) {
            if (clock.timer != null) {
                clock.timer.cancel();
            }
        }
        running.clear();
    }
}
