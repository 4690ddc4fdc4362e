// Stand-in for Fabric (io.fabric.sdk.android:fabric), a discontinued service no registry serves.
package io.fabric.sdk.android;

public abstract class Kit {
}
