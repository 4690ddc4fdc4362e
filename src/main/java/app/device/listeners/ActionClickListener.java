/*
 * Click handler whose behaviour is picked by kind: 0 dismisses the Snackbar held in target, and
 * any other value treats target as a UART log fragment and sends the command typed into it.
 */
package app.device.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import no.nordicsemi.android.nrftoolbox.uart.UARTLogFragment;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Snackbar snackbar = (Snackbar) target;
                snackbar.dismiss();
                break;
            default:
                UARTLogFragment fragment = (UARTLogFragment) target;
                // Text is read and sent before the field is cleared; doing it the other way round
                // would send an empty string.
                CharSequence text = fragment.commandField.getText();
                String command = text.toString();
                fragment.uartInterface.send(command);
                fragment.commandField.setText((CharSequence) null);
                fragment.commandField.requestFocus();
        }

    }

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
