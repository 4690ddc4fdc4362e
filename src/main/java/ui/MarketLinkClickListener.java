/*
 * Click handler that launches a prepared intent, or a store page if no app resolved it. It then
 * hides the launcher's chooser whether or not the launch worked.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ralbelix.diabetes.R;

public final class MarketLinkClickListener implements View.OnClickListener {

    public final AppLauncherActivity activity;
    public final Intent intent;
    public final ResolveInfo resolveInfo;

    public MarketLinkClickListener(final AppLauncherActivity activity, final Intent intent, final ResolveInfo resolveInfo) {
        this.activity = activity;
        this.intent = intent;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final void onClick(final View v) {
        // When resolveInfo is set, launchIntent is the same object as the field, so the flag calls
        // below also change the stored intent.
        Intent launchIntent = intent;
        // No app handles the intent: open the store page instead
        if (resolveInfo == null) {
            launchIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=no.nordicsemi.android.mcp"));
        }
        // setFlags replaces any earlier flags, then addFlags ORs in the second value.
        launchIntent.setFlags(65536);
        launchIntent.addFlags(268435456);
        try {
            activity.startActivity(launchIntent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_application_play, 0).show();
        }
        // Runs after a successful launch and after the caught failure; any other exception skips
        // it.
        activity.chooser.setVisible(false);
    }
}
