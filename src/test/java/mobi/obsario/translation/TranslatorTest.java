package mobi.obsario.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

import app.listeners.TranslateSwitchListener;
import app.resources.StringIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslatorTest {

    @Test
    public void translateSwitchWorksWhileTheModelLoadsAndNotOnceItIsUnavailable() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Translator translator = Translator.INSTANCE;
            translator.init(app, Locale.ENGLISH, Arrays.asList(Locale.ENGLISH, Locale.GERMAN), StringIds.class);
            assertSame(Translator.State.Initialising.INSTANCE, translator.getState());

            Switch translate = new Switch(app);
            translate.setChecked(true);
            translate.setOnCheckedChangeListener(new TranslateSwitchListener(translate));
            translate.setChecked(false);
            assertFalse(translator.isEnabled(app));

            // The translation model can't be downloaded here.
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(Translator.State.Unavailable.INSTANCE, translator.getState());
            translate.setChecked(true);
            assertFalse(translator.isEnabled(app));
            assertEquals("Blutzucker", Translator.translate("Blutzucker"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
