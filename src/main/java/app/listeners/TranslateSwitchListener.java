/*
 * Reacts to the translation switch by translating the switch's own label and turning the
 * translator on or off, but only while the translator is ready or still initialising.
 */
package app.listeners;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.Objects;

import mobi.obsario.translation.Translator;

public final class TranslateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Switch switchView;

    public TranslateSwitchListener(final Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        Switch aSwitch = switchView;
        final Translator translator = Translator.INSTANCE;
        // Ready is a single instance compared with equals, while Initialising is matched by type.
        // In any other state the switch flips but the translator and the label stay unchanged.
        if (Objects.equals(translator.getState(), Translator.State.Ready.INSTANCE)
                || translator.getState() instanceof Translator.State.Initialising) {
            aSwitch.setText(translator.translate(aSwitch.getText().toString()));
            Context context = aSwitch.getContext();
            translator.setEnabled(context, isChecked);
        }

    }
}
