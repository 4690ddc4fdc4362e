/*
 * Logs a debug message with the model's language code once a translation model has been deleted.
 */
package app.translation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import timber.log.Timber;

public final class DeleteSuccessListener<TResult> implements OnSuccessListener {
    public final FirebaseTranslateRemoteModel $model;

    public DeleteSuccessListener(FirebaseTranslateRemoteModel model) {
        this.$model = model;
    }

    /**
     * The task's Void result carries no data, so the message is built only from the stored model.
     */
    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        Timber.d("Deleted translation model " + FirebaseTranslateLanguage.languageCodeForLanguage(this.$model.getLanguage()));
    }
}
