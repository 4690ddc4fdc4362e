/*
 * Handles toggles of the translation switch. It acts only while Translator is Ready or Active. It
 * then translates the switch label, switches Translator to an Active state carrying the new
 * checked value, saves that value, and asks Translator to refresh.
 */
package app.resources;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.translation.Translator;

import f.t.c.i_2;

import java.util.Locale;

public final class TranslateSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final Switch switchView;

    public TranslateSwitchListener(Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Translator translator = Translator.INSTANCE;
        // In any other state, such as Loading or Disabled, a toggle changes only the switch itself
        // and nothing is translated or stored.
        if (i_2.a(Translator.state, Translator.State.Ready.INSTANCE) ||
                Translator.state instanceof Translator.State.Active) {
            switchView.setText(Translator.INSTANCE.translate(switchView.getText().toString()));
            final Context context = switchView.getContext();
            i_2.a(context, "context");

            Locale requiredLocale = Translator.requiredLocale;
            // The Active state needs a locale, so a null requiredLocale ends the handler with an
            // exception before the state or the preference changes.
            if (requiredLocale == null) {
                i_2.c("requiredLocale");
                throw null;
            }
            Translator.State.Active activeState = new Translator.State.Active(isChecked, requiredLocale);
            // The state is set before the preference write and before refresh(true), so the
            // refresh already sees the new checked value.
            translator.setState(activeState);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("KEY_TRANSLATOR", isChecked).apply();

            translator.refresh(true);
        }
    }
}
