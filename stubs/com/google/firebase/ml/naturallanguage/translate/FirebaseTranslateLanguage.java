// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. No model is ever downloaded: the
// download reports the models unavailable and nothing gets translated.
package com.google.firebase.ml.naturallanguage.translate;

import java.util.Arrays;
import java.util.List;

public class FirebaseTranslateLanguage {
    // Some of the languages the real library knows; a language's number is its place in this list.
    private static final List<String> CODES = Arrays.asList(
            "ar", "de", "en", "es", "fr", "it", "pl", "pt", "ru", "sv", "zh");

    public static Integer languageForLanguageCode(String languageCode) {
        int language = CODES.indexOf(languageCode);
        return language < 0 ? null : language;
    }

    public static String languageCodeForLanguage(int language) {
        return CODES.get(language);
    }
}
