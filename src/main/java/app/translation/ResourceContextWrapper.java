package app.translation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import mobi.obsario.translation.TranslatedResources;

/**
 * Context wrapper wrapping a context resource by TranslatedResources
 */
public final class ResourceContextWrapper extends ContextWrapper {

    public ResourceContextWrapper(Context context) {
        super(context);
    }

    public static final Context wrap(Context context) {
        return new ResourceContextWrapper(context);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Wraps only once: resources that are already TranslatedResources are returned as is, so repeated calls
        // never nest wrappers.
        return !(resources instanceof TranslatedResources) ? new TranslatedResources(resources) : resources;
    }
}
