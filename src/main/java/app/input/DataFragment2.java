/*
 * Data fragment variant that hides the save button after the base view setup and does nothing when
 * its host is destroyed.
 */
package app.input;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public final class DataFragment2 extends DataFragment {

    @Override
    public void onHostDestroyed() {
    }

    @Override
    public void a(View view, Bundle bundle) {
        if (view == null) {
            f.t.c.i_2.a("view");
            throw null;
        }
        // The base setup runs first, so the binding exists before the button is hidden.
        super.a(view, bundle);

        Button button = this.getBinding().saveButton;
        f.t.c.i_2.a(button, "binding.dataSaveBtn");
        button.setVisibility(View.GONE);
    }

    @Override
    public void B() {
        // Disposes the collected subscriptions, then sets G to true.
        disposables.a();
        G = true;
    }
}
