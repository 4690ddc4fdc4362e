/*
 * On receiving the set of downloaded translation models, deletes each through the stored
 * FirebaseModelManager and attaches per-model listeners that log success or failure on the main
 * thread.
 */
package app.translation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel;

import java.util.Set;

public final class DownloadedModelsListener<TResult> implements OnSuccessListener {
    public final FirebaseModelManager $manager;

    public DownloadedModelsListener(FirebaseModelManager manager) {
        this.$manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        // The task result is cast to a set of translate models; an empty set deletes nothing.
        Set<? extends FirebaseTranslateRemoteModel> models = (Set) obj;
        for (FirebaseTranslateRemoteModel model : models) {
            FirebaseModelManager manager = this.$manager;
            // Each deletion is its own task, so one model failing doesn't stop the rest.
            Task<Void> task = manager.deleteDownloadedModel(model);
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DeleteSuccessListener<>(model));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DeleteFailureListener(model));
        }
    }
}
