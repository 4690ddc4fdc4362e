/*
 * Steps a seek bar up one unit at a time while secondPanelView is held and panelView is not. Each
 * step posts a new task on a Handler for the current thread's looper. plotScale, shared with
 * RepeatDecrementTask, grows by 0.05 per step and is reset to 1 once the condition fails.
 */
package app.ui.filter;

import android.os.Handler;

public final class RepeatIncrementTask implements Runnable {
    public final TrendGraphController controller;

    public RepeatIncrementTask(final TrendGraphController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Keeps stepping up, faster each time, while only this button is held.
        if (this.controller.secondPanelView.isPressed() && !this.controller.panelView.isPressed()) {
            TrendGraphController trendGraphController = this.controller;
            trendGraphController.seekBar.setProgress(trendGraphController.seekBar.getProgress() + 1);
            // The delay is min(1000 / scale, 50) ms. It stays at 50 ms until plotScale passes 20,
            // which takes about 380 steps at this increment.
            new Handler().postDelayed(new RepeatIncrementTask(this.controller), Math.min((int) (1000.0d / this.controller.plotScale), 50));
            this.controller.plotScale += 0.05d;
            return;
        }
        this.controller.plotScale = 1.0d;
    }
}
