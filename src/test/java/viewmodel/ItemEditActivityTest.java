package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralbelix.diabetes.R;
import com.ralbelix.diabetes.input.ItemEditActivity;
import com.ralbelix.diabetes.input.PressureInputFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import app.csv.ContentRepository;
import app.csv.DebouncedRepository;
import app.tags.Tag;
import app.units.UnitManager;
import data.Measurement;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import mobi.obsario.view.picker.NumberPickerView;

@RunWith(RobolectricTestRunner.class)
@Config(application = ItemEditTestApp.class)
public class ItemEditActivityTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void savingTheEditWritesTheChangedFieldsBackToTheReading() {
        TestScheduler rx = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        RxJavaPlugins.setIoSchedulerHandler(s -> rx);
        ItemEditTestApp app = (ItemEditTestApp) RuntimeEnvironment.getApplication();
        DebouncedRepository store = DebouncedRepository.RepositoryHolder.INSTANCE = new DebouncedRepository();
        store.delegate = new ContentRepository(app);
        store.restoreFrom(app);
        UnitManager.saveScrollerUnit(UnitManager.MGDL, app);
        Tag lunch = (Tag) store.createTag("lunch").blockingGet();
        Measurement reading = store.insertReading(110f, 1700000000000L, 70f, "before", Collections.singletonList(lunch), store.getCurrentUser());

        Intent edit = new Intent(app, ItemEditActivity.class).putExtra("ITEM_ID", reading.id);
        ItemEditActivity activity = Robolectric.buildActivity(ItemEditActivity.class, edit).setup().visible().get();
        rx.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        ItemEditor editor = (ItemEditor) activity.getSupportFragmentManager().findFragmentByTag("INPUT");
        View glucose = null;
        for (Fragment page : editor.getChildFragmentManager().getFragments()) {
            if (page instanceof PressureInputFragment) {
                glucose = page.getView();
            }
        }
        // The picker shows the reading: 1 1 0.
        assertEquals(1, ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xXx)).getValue());
        ((NumberPickerView) glucose.findViewById(R.id.glucose_scroller_xXx)).setValueAndNotify(4);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_mode_save));

        Measurement saved = store.getReading(reading.id);
        assertEquals(140f, saved.glucose, 0.01);
        assertEquals(70f, saved.weight, 0.01);
        assertEquals("before", saved.description);
        assertEquals(1700000000000L, saved.timestamp);
        assertEquals(lunch.id, saved.tags.get(0).id);
        assertTrue(activity.isFinishing());
    }
}
