/*
 * Logs an error when deleting one translation model fails, naming the model by the language code
 * derived from its language.
 */
package app.translation;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import timber.log.Timber;

public final class DeleteFailureListener implements OnFailureListener {
    /**
     * The model whose deletion is reported, kept only to name it in the log.
     */
    public final FirebaseTranslateRemoteModel $model;

    public DeleteFailureListener(FirebaseTranslateRemoteModel model) {
        this.$model = model;
    }

    @Override
    public final void onFailure(Exception exception) {
        Timber.e(exception, "Failed to delete translation model " + FirebaseTranslateLanguage.languageCodeForLanguage(this.$model.getLanguage()));
    }
}
