/*
 * Shows a ConsentDialog inside a bare AppCompatActivity and checks that choosing non-personalised
 * ads takes two steps. The first button only swaps the main layout for a confirmation layout. Only
 * the agree button there reports the choice to the listener and closes the dialog.
 */
package app.ads.consent.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs under the plain Application class rather than the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentDialogTest {

    @Test
    public void nonPersonalisedAdsAreChosenOnTheConfirmationPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> choices = new ArrayList<>();
        ConsentDialog.Settings settings = new ConsentDialog.Settings(activity, Collections.emptyList());
        // Each callback adds its choice to the list, so the list shows both which choice fired and
        // that none fired too early.
        settings.listener = new ConsentListener() {
            @Override public void onPersonalised() { choices.add("personalised"); }
            @Override public void onNonPersonalised() { choices.add("non-personalised"); }
            @Override public void onPaid() { choices.add("paid"); }
        };
        // Both free choices are switched on; nothing in the settings shows the paid choice.
        settings.showPersonalisedButton = true;
        settings.showNonPersonalisedButton = true;
        ConsentDialog dialog = new ConsentDialog(activity, settings);
        dialog.show();

        // Without billing the pay button stays hidden.
        assertEquals(View.GONE, dialog.paidButton.getVisibility());
        // This click must not reach the listener. It only swaps the pages, which the empty list
        // below confirms.
        dialog.nonPersonalisedButton.performClick();
        assertEquals(View.GONE, dialog.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.nonPersonalisedLayout.getVisibility());
        assertEquals(Collections.emptyList(), choices);

        // Only the confirmation page's agree button reports the choice, exactly once, and then
        // dismisses the dialog.
        dialog.agreeNonPersonalisedButton.performClick();
        assertEquals(Collections.singletonList("non-personalised"), choices);
        assertFalse(dialog.isShowing());
    }
}
