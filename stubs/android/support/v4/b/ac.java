/*
 * Stand-in for the support library's notification helper, under the names the app's code uses:
 * r reads a notification's wearable-extender actions, a_2 is one of them.
 */
package android.support.v4.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;

import java.util.List;

public final class ac {

   /** The wearable extender of a notification. */
   public static final class r {
      /** Its actions, in order. */
      public final ac.a_2[] a;

      public r(Notification notification) {
         List<Notification.Action> actions = new Notification.WearableExtender(notification).getActions();
         a = new ac.a_2[actions.size()];
         for (int i = 0; i < a.length; i++) {
            a[i] = new a_2(actions.get(i));
         }
      }
   }

   /** An action: its remote inputs b (null when it has none) and its PendingIntent e. */
   public static final class a_2 {
      public final al[] b;
      public final PendingIntent e;

      a_2(Notification.Action action) {
         RemoteInput[] inputs = action.getRemoteInputs();
         if (inputs == null) {
            b = null;
         } else {
            b = new al[inputs.length];
            for (int i = 0; i < inputs.length; i++) {
               b[i] = new al(inputs[i].getResultKey());
            }
         }
         e = action.actionIntent;
      }
   }
}
