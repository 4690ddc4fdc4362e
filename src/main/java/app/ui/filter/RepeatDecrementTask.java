/*
 * Steps a seek bar down one unit at a time while panelView is held and secondPanelView is not.
 * Each step posts a new task on a Handler for the current thread's looper. plotScale, shared with
 * RepeatIncrementTask, grows by 0.2 per step and is reset to 1 once the condition fails.
 */
package app.ui.filter;

import android.os.Handler;

public final class RepeatDecrementTask implements Runnable {
    public final TrendGraphController controller;

    public RepeatDecrementTask(final TrendGraphController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Keeps stepping down, faster each time, while only this button is held.
        if (this.controller.panelView.isPressed() && !this.controller.secondPanelView.isPressed()) {
            TrendGraphController trendGraphController = this.controller;
            trendGraphController.seekBar.setProgress(trendGraphController.seekBar.getProgress() - 1);
            // The delay is min(1000 / scale, 50) ms: scale 1 gives 50 ms. It stays 50 ms until
            // plotScale passes 20, after about 95 steps; scale 25 gives 40 ms.
            new Handler().postDelayed(new RepeatDecrementTask(this.controller), Math.min((int) (1000.0d / this.controller.plotScale), 50));
            this.controller.plotScale += 0.2d;
            return;
        }
        this.controller.plotScale = 1.0d;
    }
}
