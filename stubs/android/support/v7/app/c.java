/*
 * Stand-in for the support library's activity base, under the name the app's code uses. It hands
 * on to the platform Activity and its ActionBar; f() is the up arrow's handler.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class c extends Activity {

   /** The delegate; its a() gives the action bar. */
   public final c.Delegate g() {
      return new Delegate();
   }

   /** Called when the up arrow is used; by default the platform's up navigation. */
   public boolean f() {
      return super.onNavigateUp();
   }

   @Override
   public boolean onNavigateUp() {
      return f();
   }

   public final class Delegate {
      public c.Bar a() {
         return new Bar(getActionBar());
      }
   }

   /** The action bar. */
   public static final class Bar {
      private final ActionBar bar;

      Bar(ActionBar bar) {
         this.bar = bar;
      }

      /** Shows the up arrow. */
      public void a(boolean showHomeAsUp) {
         bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
      }

      /** Shows the bar. */
      public void a() {
         bar.show();
      }
   }
}
