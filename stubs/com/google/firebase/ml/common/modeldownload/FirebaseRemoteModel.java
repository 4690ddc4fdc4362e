// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. No model is ever downloaded: the
// download reports the models unavailable and nothing gets translated.
package com.google.firebase.ml.common.modeldownload;

public abstract class FirebaseRemoteModel {
}
