// Stand-in for Firebase ML Kit on-device translation (com.google.firebase:firebase-ml-natural-language
// and its translate model), which no registry here serves. It holds no model and no translations:
// a translator's model download succeeds at once and lists the models of the languages asked for
// as downloaded (in memory, until deleted), and the translator returns each text unchanged.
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
