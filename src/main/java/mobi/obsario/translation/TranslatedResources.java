package mobi.obsario.translation;

import android.content.res.Resources;

/**
 * The app's resources with their texts handed out through the Translator, so that every
 * getString and getText gives the translation while the user has translation on.
 */
public final class TranslatedResources extends Resources {

    public TranslatedResources(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        CharSequence text = super.getText(id);
        return text instanceof String ? Translator.translate((String) text) : text;
    }
}
