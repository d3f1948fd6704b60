/*
 * Stand-in for the support library's remote input, under the name the app's code uses: a is the
 * result key; a(al[], Intent, Bundle) hands the results on to the platform RemoteInput.
 */
package android.support.v4.b;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;

public final class al {
   public final String a;

   al(String resultKey) {
      this.a = resultKey;
   }

   /** Adds the results, keyed by each input's result key, to the intent. */
   public static void a(al[] inputs, Intent intent, Bundle results) {
      RemoteInput[] remoteInputs = new RemoteInput[inputs.length];
      for (int i = 0; i < inputs.length; i++) {
         remoteInputs[i] = new RemoteInput.Builder(inputs[i].a).build();
      }
      RemoteInput.addResultsToIntent(remoteInputs, intent, results);
   }
}
