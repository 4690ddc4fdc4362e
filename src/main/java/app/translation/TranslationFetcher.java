/*
 * Walks the declared fields of a class, treats each field name as a string resource name, and
 * translates each matching string with the shared TranslationManager translator. Results are
 * stored in TranslationManager.translations keyed by the source text. Each translation blocks on
 * Tasks.await, so this must run off the main thread.
 */
package app.translation;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;

import java.lang.reflect.Field;
import java.util.Objects;

import timber.log.Timber;

public final class TranslationFetcher implements Runnable {
    public final Class clazz;

    public TranslationFetcher(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final void run() {
        Field[] declaredFields = this.clazz.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
            // Fields with no string resource of that name yield identifier 0 and are skipped.
            int identifier = TranslationManager.context.getResources().getIdentifier(declaredFields[i].getName(), "string", TranslationManager.context.getPackageName());
            if (identifier != 0) {
                String this_ = TranslationManager.context.getResources().getString(identifier);
                StringBuilder sb = new StringBuilder();
                sb.append("Fetching ");
                Field field = declaredFields[i];
                sb.append(field.getName());
                sb.append(" - ");
                sb.append(this_);
                Timber.d(sb.toString());
                TranslationManager manager = TranslationManager.INSTANCE;
                FirebaseTranslator translator = TranslationManager.translator;
                // With no translator set, matching strings are only logged, not translated.
                if (translator != null) {
                    try {
                        String translation = Tasks.await(translator.translate(this_));
                        // Only store strings that actually changed
                        if (!Objects.equals(this_, translation)) {
                            // Keyed by source text, so two fields with the same text share one
                            // entry.
                            TranslationManager.translations.put(this_, translation);
                        }
                    } catch (Throwable e) {
                        // A failure is logged for that string only and the loop moves on to the
                        // next field.
                        Timber.w(e, "Couldn't fetch translation");
                    }
                }
            }
        }
    }
}
