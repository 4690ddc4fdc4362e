// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. No model is ever downloaded: the
// download reports the models unavailable and nothing gets translated.
package com.google.firebase.ml.common.modeldownload;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;

public class FirebaseModelManager {
    private static final FirebaseModelManager INSTANCE = new FirebaseModelManager();

    public static FirebaseModelManager getInstance() {
        return INSTANCE;
    }

    public <T extends FirebaseRemoteModel> Task<Set<T>> getDownloadedModels(Class<T> modelType) {
        return Tasks.forResult(Collections.emptySet());
    }

    public Task<Void> deleteDownloadedModel(FirebaseRemoteModel model) {
        return Tasks.forResult(null);
    }
}
