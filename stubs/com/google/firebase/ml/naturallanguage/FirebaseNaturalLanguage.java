// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. No model is ever downloaded: the
// download reports the models unavailable and nothing gets translated.
package com.google.firebase.ml.naturallanguage;

import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions;

public class FirebaseNaturalLanguage {
    private static final FirebaseNaturalLanguage INSTANCE = new FirebaseNaturalLanguage();

    public static FirebaseNaturalLanguage getInstance() {
        return INSTANCE;
    }

    public FirebaseTranslator getTranslator(FirebaseTranslatorOptions options) {
        return new FirebaseTranslator();
    }
}
