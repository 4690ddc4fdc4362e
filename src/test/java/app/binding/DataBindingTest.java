/*
 * Checks two data-binding paths under a plain Application. A generated binding is inflated into a
 * parent through DataBindingUtil, and its pending bindings run only once its root is attached to a
 * window. A StatusBadgeBinding built over an inflated tab_item layout switches which of its two
 * icons is visible when setEnabled is followed by a main-looper idle.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ralbelix.diabetes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import databinding.NumberPickerForegroundBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own started Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void numberPickerForegroundIsBoundThroughTheAppMappersAndBindsOnceShown() {
        // As NumberPickerView does: inflated into the picker and bound by the extras mapper.
        FrameLayout picker = new FrameLayout(activity);
        NumberPickerForegroundBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.number_picker_foreground, picker, true);
        // With attachToParent set to true, the binding's root becomes the picker's first child.
        assertSame(picker.getChildAt(0), binding.getRoot());
        // The binding is kept in the root's dataBinding tag, which is how a view can be mapped
        // back to its binding.
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));

        // Idling while the picker is detached leaves the bindings pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.hasPendingBindings());
        // Attaching the picker as content lets the next idle run the pending bindings.
        activity.setContentView(picker);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void enablingATabItemSwapsItsIcons() {
        View root = LayoutInflater.from(activity).inflate(R.layout.tab_item, null);
        activity.setContentView(root);
        // The binding wraps the already inflated root, with null as its first argument.
        StatusBadgeBinding binding = new StatusBadgeBinding(null, root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.icon.getVisibility());

        // setEnabled leaves the rebinding to the looper, so the idle must run before the
        // visibilities are read.
        binding.setEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.icon.getVisibility());
        assertEquals(View.VISIBLE, binding.secondaryIcon.getVisibility());
    }
}
