/*
 * Click listener with two roles picked by id. id 0 switches the main activity to tab 2, and any
 * other id closes the UartActivity panel and shows a new UartDialogFragment.
 */
package app.listeners;

import android.view.View;

import com.ralbelix.diabetes.MainActivity;

import no.nordicsemi.android.nrftoolbox.uart.UartActionHandler;
import no.nordicsemi.android.nrftoolbox.uart.UartActivity;
import no.nordicsemi.android.nrftoolbox.uart.UartDialogFragment;

public final class TabOrUartSyncClickListener implements View.OnClickListener {
    public final int id;
    public final Object view;


    public TabOrUartSyncClickListener(final int id, final Object view) {
        this.id = id;
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        switch (id) {
            case 0:
                ((MainActivity) view).selectTab(2);
                break;
            default:
                // Any non-zero id needs view to be a UartActionHandler whose owner is a
                // UartActivity. The panel is closed before the fragment is shown.
                final UartActivity activity = (UartActivity) ((UartActionHandler) view).owner;
                activity.panel.close();
                UartDialogFragment.newInstance(null, false).v0(activity.p0(), null);
                break;
        }

    }
}
