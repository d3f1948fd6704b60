/*
 * Stand-in for the support library's drawable manager, under the name the app's code uses,
 * handed on to the platform Context.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class l {
   private static final l INSTANCE = new l();

   public static l a() {
      return INSTANCE;
   }

   /** Drawable by resource id. */
   public Drawable a(Context context, int resId, boolean failIfNotKnown) {
      return context.getDrawable(resId);
   }
}
