package app.translation;

import android.content.Context;

import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the translation works with: the application context, the on-device translator (null until
 * a language needs translating) and the translations fetched so far, keyed by the original text.
 */
public final class TranslationManager {
    public static final TranslationManager INSTANCE = new TranslationManager();

    public static Context context;
    public static FirebaseTranslator translator;
    public static final Map<String, String> translations = new ConcurrentHashMap<>();

    private TranslationManager() {
    }
}
