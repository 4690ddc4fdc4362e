/*
 * Makes part of the consent explanation a tappable link that switches the dialog from its main
 * page to the provider list page.
 */
package app.ads.consent.form;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;

public class PrivacyLinkSpan extends ClickableSpan {

    /**
     * Its layouts are read at click time, so the span only works after the dialog's onCreate has
     * found them.
     */
    public final ConsentDialog dialog;

    public PrivacyLinkSpan(ConsentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        LinearLayout mainLayout = dialog.mainLayout;
        LinearLayout providerUrlLayout = dialog.providerUrlLayout;
        mainLayout.setVisibility(View.GONE);
        providerUrlLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
