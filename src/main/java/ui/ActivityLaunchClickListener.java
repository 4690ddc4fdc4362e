/*
 * Click handler that starts the exact activity described by a ResolveInfo and then hides the
 * launcher's chooser.
 */
package ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

public final class ActivityLaunchClickListener implements View.OnClickListener {

    public final AppLauncherActivity activity;
    public final ResolveInfo resolveInfo;

    public ActivityLaunchClickListener(final AppLauncherActivity activity, final ResolveInfo resolveInfo) {
        this.activity = activity;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent();
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Naming the package and class makes the intent explicit, so no intent resolution takes
        // place.
        intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        // setFlags clears any earlier flags, then addFlags ORs in the second value.
        intent.setFlags(65536);
        intent.addFlags(268435456);
        activity.startActivity(intent);
        // Reached only if startActivity did not throw, so a failed launch leaves the chooser
        // visible.
        activity.chooser.setVisible(false);
    }
}
