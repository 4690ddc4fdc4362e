package app.translation;

import i.x.v;

import java.lang.reflect.Field;

public final class TranslationFetcher implements Runnable {
    public final Class clazz;

    public TranslationFetcher(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final void run() {
        // Each field name of clazz is looked up as a string resource name in the app's package.
        Field[] declaredFields = this.clazz.getDeclaredFields();
        int length = declaredFields.length;
        for (int i = 0; i < length; i++) {
            int identifier = TranslationManager.getContext(TranslationManager.INSTANCE).getResources().getIdentifier(declaredFields[i].getName(), "string", TranslationManager.getContext(TranslationManager.INSTANCE).getPackageName());
            // getIdentifier returns 0 when no string resource has that name, so such fields are
            // skipped.
            if (identifier != 0) {
                String this_ = TranslationManager.getContext(TranslationManager.INSTANCE).getResources().getString(identifier);
                StringBuilder sb = new StringBuilder();
                sb.append("Fetching ");
                Field field = declaredFields[i];
                sb.append(field.getName());
                sb.append(" - ");
                sb.append(this_);
                t.a.a.d.b(sb.toString(), new Object[0]);
                TranslationManager manager = TranslationManager.INSTANCE;
                b.e.c.p.b.d.c translator = TranslationManager.translator;
                // With no translator set, nothing is translated, but each found string is still
                // logged.
                if (translator != null) {
                    try {
                        String translation = v.a(translator.a(this_));
                        // Only store strings that actually changed
                        if (!f.a.a.a.t0.m.l1.a.a(this_, translation)) {
                            TranslationManager.translations.put(this_, translation);
                        }
                    } catch (Throwable e) {
                        t.a.a.d.a(e, "Couldn't fetch translation", new Object[0]);
                    }
                }
            }
        }
    }
}
