// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. No model is ever downloaded: the
// download reports the models unavailable and nothing gets translated.
package com.google.firebase.ml.naturallanguage.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseTranslator {
    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forException(new IllegalStateException("Translation models are not available"));
    }

    public Task<String> translate(String text) {
        return Tasks.forResult(text);
    }
}
