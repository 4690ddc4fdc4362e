package app.translation;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import i.b.p.z0;

/**
 * Context wrapper wrapping a context resource by z0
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
        // Wraps only once: resources that are already z0 are returned as is, so repeated calls
        // never nest wrappers.
        return !(resources instanceof z0) ? new z0(resources) : resources;
    }
}
