// Stand-in for Fabric (io.fabric.sdk.android:fabric), a discontinued service no registry serves.
// Nothing is started and nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static void with(Context context, Kit... kits) {
    }
}
