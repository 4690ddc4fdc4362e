// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. It holds no model and no translations:
// a translator's model download succeeds at once and lists the models of the languages asked for
// as downloaded (in memory, until deleted), and the translator returns each text unchanged.
package com.google.firebase.ml.common.modeldownload;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseModelManager {
    private static final FirebaseModelManager INSTANCE = new FirebaseModelManager();

    public static FirebaseModelManager getInstance() {
        return INSTANCE;
    }

    private final Set<FirebaseRemoteModel> downloaded = new LinkedHashSet<>();

    /** What a translator's model download goes through: the model is there at once. */
    public synchronized Task<Void> download(FirebaseRemoteModel model) {
        downloaded.add(model);
        return Tasks.forResult(null);
    }

    public synchronized <T extends FirebaseRemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelType) {
        Set<T> models = new LinkedHashSet<>();
        for (FirebaseRemoteModel model : downloaded) {
            if (modelType.isInstance(model)) {
                models.add(modelType.cast(model));
            }
        }
        return Tasks.forResult(models);
    }

    public synchronized Task<Void> deleteDownloadedModel(FirebaseRemoteModel model) {
        downloaded.remove(model);
        return Tasks.forResult(null);
    }
}
