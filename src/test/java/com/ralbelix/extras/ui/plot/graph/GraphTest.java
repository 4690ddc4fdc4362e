/*
 * Checks that the plotter's scale progress sets the span of its drawer's time window while the
 * window's end stays where it was.
 */
package com.ralbelix.extras.ui.plot.graph;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.chart.TimeWindow;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphTest {
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void scaleProgressZoomsTheWindowAboutItsEnd() {
        Plotter plotter = new Graph(RuntimeEnvironment.getApplication()).getPlotter();
        // The same window object is read after every call, so the calls must change it in place.
        TimeWindow window = plotter.getDrawer().range;
        long end = window.endMillis;

        // The asserted spans fit 30 days × 2^((500 − p) / 100): 600 gives 15 days and 300 gives
        // 120.
        plotter.setScaleProgress(500);
        assertEquals(30 * DAY, window.endMillis - window.startMillis);
        plotter.setScaleProgress(600);
        assertEquals(15 * DAY, window.endMillis - window.startMillis);
        plotter.setScaleProgress(300);
        assertEquals(120 * DAY, window.endMillis - window.startMillis);
        assertEquals(end, window.endMillis);
    }
}
