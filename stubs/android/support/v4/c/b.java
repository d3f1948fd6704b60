/*
 * Stand-in for the support library's context helper, under the name the app's code uses, handed
 * on to the platform Context.
 */
package android.support.v4.c;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Process;

public final class b {

   /** Permission check for this process. */
   public static int a(Context context, String permission) {
      return context.checkPermission(permission, Process.myPid(), Process.myUid());
   }

   /** Colour state list by resource id. */
   public static ColorStateList b(Context context, int resId) {
      return context.getColorStateList(resId);
   }
}
