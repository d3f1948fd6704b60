/*
 * Stand-in for the support library's activity helper, under the name the app's code uses: runtime
 * permission calls handed on to the platform Activity.
 */
package android.support.v4.b;

import android.app.Activity;

public final class a_2 {

   /** Whether the rationale for the permission should be shown. */
   public static boolean a(Activity activity, String permission) {
      return activity.shouldShowRequestPermissionRationale(permission);
   }

   /** Requests the permissions; the result reaches onRequestPermissionsResult with the code. */
   public static void a(Activity activity, String[] permissions, int requestCode) {
      activity.requestPermissions(permissions, requestCode);
   }
}
