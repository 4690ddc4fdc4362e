/*
 * Runs the Translator singleton through its states with the device first in German and then in
 * English: Initialising straight after init, Ready once the English and German models are
 * downloaded, and TranslationNotRequired when the device language is the source language. A switch
 * wired to TranslateSwitchListener checks at both stages that the translator is not enabled. The
 * default locale is restored in a finally block because it is JVM-wide and would leak into later
 * tests.
 */
package mobi.obsario.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Switch;

import com.google.firebase.ml.common.modeldownload.FirebaseModelManager;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.listeners.TranslateSwitchListener;
import app.resources.StringIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslatorTest {

    /**
     * Models on record as downloaded, taken from the manager's task result; getResult() throws if
     * that task has not completed.
     */
    private static Set<FirebaseTranslateRemoteModel> downloadedModels() {
        return FirebaseModelManager.getInstance().getDownloadedModels(FirebaseTranslateRemoteModel.class).getResult();
    }

    @Test
    public void theSwitchActsWhileTheModelLoadsAndNotOnceNoTranslationIsNeeded() throws InterruptedException {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Translator translator = Translator.INSTANCE;
            List<Locale> supported = Arrays.asList(Locale.ENGLISH, Locale.GERMAN);
            translator.init(app, Locale.ENGLISH, supported, StringIds.class);
            assertSame(Translator.State.Initialising.INSTANCE, translator.getState());

            Switch translate = new Switch(app);
            // Checked before the listener is attached, so only the change to unchecked reaches it.
            translate.setChecked(true);
            translate.setOnCheckedChangeListener(new TranslateSwitchListener(translate));
            translate.setChecked(false);
            assertFalse(translator.isEnabled(app));

            // The download finishes off the test thread; the loop waits up to 20 seconds, sleeping
            // 10 ms and draining the main looper each round so callbacks posted there can run and
            // change the state.
            long deadline = System.currentTimeMillis() + 20000;
            while (translator.getState() == Translator.State.Initialising.INSTANCE
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertSame(Translator.State.Ready.INSTANCE, translator.getState());
            assertEquals(2, downloadedModels().size()); // English and German

            // Back in English the models are of no use: they are deleted, and the switch changes nothing.
            Locale.setDefault(Locale.ENGLISH);
            // A second init, now with the default locale equal to the source language.
            translator.init(app, Locale.ENGLISH, supported, StringIds.class);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(Translator.State.TranslationNotRequired.INSTANCE, translator.getState());
            assertTrue(downloadedModels().isEmpty());
            translate.setChecked(true);
            assertFalse(translator.isEnabled(app));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
