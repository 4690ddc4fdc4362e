/*
 * Makes sure a manifest component ends up enabled, and writes the enabled setting only when the
 * current state does not already say so.
 */
package playcore.ipc;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ComponentEnabler {
   public static void enableComponentIfNeeded(PackageManager packageManager, ComponentName componentName) {
      // An explicit enabled state returns at once, and an explicit disabled state goes straight to
      // enabling. Any other state, such as the default, depends on what the manifest declares.
      switch (packageManager.getComponentEnabledSetting(componentName)) {
         case PackageManager.COMPONENT_ENABLED_STATE_ENABLED:
            return;
         case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
            break;
         default:
            String packageName = componentName.getPackageName();
            String className = componentName.getClassName();
            try {
               PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 516);
               ComponentInfo componentInfo = null;
               // Activities, services and providers are searched in that order, and the first
               // entry whose name equals the class name is used; null arrays are skipped.
               ComponentInfo[][] componentInfoArray = new ComponentInfo[][]{packageInfo.activities, packageInfo.services, packageInfo.providers};

               loop0:
               for(int i = 0; i < 3; i++) {
                  ComponentInfo[] componentInfos = componentInfoArray[i];
                  if (componentInfos != null) {
                     for(ComponentInfo info : componentInfos) {
                        if (info.name.equals(className)) {
                           componentInfo = info;
                           break loop0;
                        }
                     }
                  }
               }

               // A component absent from all three lists breaks out of the switch and is enabled;
               // a component found and enabled in the manifest needs no change.
               if (componentInfo == null) {
                  break;
               }

               if (componentInfo.isEnabled()) {
                  return;
               }
            } catch (PackageManager.NameNotFoundException e) {
               // unknown package: fall through and enable the component
            }
      }

      // Reached for an explicit disabled state, an unlisted or manifest-disabled component, or an
      // unknown package.
      packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
   }
}
