// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. It holds no model and no translations:
// a translator's model download succeeds at once and lists the models of the languages asked for
// as downloaded (in memory, until deleted), and the translator returns each text unchanged.
package com.google.firebase.ml.common.modeldownload;

public abstract class FirebaseRemoteModel {
}
