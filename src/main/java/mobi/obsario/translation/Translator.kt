package mobi.obsario.translation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.Preference
import android.preference.PreferenceManager
import app.translation.CleanupFailureListener
import app.translation.DownloadedModelsListener
import app.translation.TranslationFetcher
import app.translation.TranslationManager
import com.google.firebase.ml.common.modeldownload.FirebaseModelManager
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateLanguage
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslateRemoteModel
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Translates the app's texts on the device into the user's language. init works out whether the
 * device language needs a translation, downloads the translation model and fetches a translation
 * of every string named by the ids class; translate then hands them out while the user keeps
 * translation switched on.
 */
object Translator {

    fun interface OnStateChangedListener {
        fun onStateChanged(state: State)
    }

    sealed class State {
        object Initialising : State()
        object TranslationNotRequired : State()
        object LocaleNotSupported : State()
        object Unavailable : State()
        object Ready : State()
    }

    private const val KEY_TRANSLATOR = "KEY_TRANSLATOR"

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    // Weak, so a screen that registers a listener is not kept alive by it.
    private val listeners = mutableListOf<WeakReference<OnStateChangedListener>>()

    /** The language the texts are translated into; null while none is needed. */
    var requiredLocale: Locale? = null
        private set

    var state: State = State.Initialising
        private set(value) {
            field = value
            listeners.mapNotNull { it.get() }.forEach { it.onStateChanged(value) }
        }

    fun addListener(listener: OnStateChangedListener) {
        listeners.removeAll { it.get() == null }
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: OnStateChangedListener) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }

    /**
     * sourceLocale is the language the texts are written in; supportedLocales are the languages
     * they may be translated into; the names of stringIds' fields are the string resources to
     * translate.
     */
    fun init(context: Context, sourceLocale: Locale, supportedLocales: List<Locale>, stringIds: Class<*>) {
        TranslationManager.context = context.applicationContext
        val locale = Locale.getDefault()
        when {
            locale.language == sourceLocale.language -> {
                requiredLocale = null
                state = State.TranslationNotRequired
                // Models fetched for another language are of no use any more.
                val manager = FirebaseModelManager.getInstance()
                manager.getDownloadedModels(FirebaseTranslateRemoteModel::class.java)
                    .addOnSuccessListener(DownloadedModelsListener<Any>(manager))
                    .addOnFailureListener(CleanupFailureListener.instance)
            }
            supportedLocales.none { it.language == locale.language } -> state = State.LocaleNotSupported
            else -> download(sourceLocale, locale, stringIds)
        }
    }

    private fun download(sourceLocale: Locale, locale: Locale, stringIds: Class<*>) {
        val source = FirebaseTranslateLanguage.languageForLanguageCode(sourceLocale.language)
        val target = FirebaseTranslateLanguage.languageForLanguageCode(locale.language)
        if (source == null || target == null) {
            state = State.LocaleNotSupported
            return
        }
        requiredLocale = locale
        state = State.Initialising
        val options = FirebaseTranslatorOptions.Builder()
            .setSourceLanguage(source)
            .setTargetLanguage(target)
            .build()
        val translator = FirebaseNaturalLanguage.getInstance().getTranslator(options)
        translator.downloadModelIfNeeded()
            .addOnSuccessListener {
                TranslationManager.translator = translator
                executor.execute {
                    TranslationFetcher(stringIds).run()
                    handler.post { state = State.Ready }
                }
            }
            .addOnFailureListener { e ->
                Timber.w(e, "Translation model unavailable")
                state = State.Unavailable
            }
    }

    /** Whether the user wants the texts translated; true until switched off. */
    fun isEnabled(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_TRANSLATOR, true)

    fun setEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_TRANSLATOR, enabled).apply()
    }

    /** Whether the device language is one the texts are translated into. */
    fun isRequired(): Boolean = requiredLocale != null

    /** The translation of text once it is fetched and translation is on; otherwise text itself. */
    @JvmStatic
    fun translate(text: String): String {
        if (state != State.Ready || !isEnabled(TranslationManager.context)) {
            return text
        }
        return TranslationManager.translations[text] ?: text
    }

    @JvmStatic
    fun translate(preference: Preference) {
        preference.title?.let { preference.title = translate(it.toString()) }
        preference.summary?.let { preference.summary = translate(it.toString()) }
    }
}
