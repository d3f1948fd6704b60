/*
 * Stand-in for the ad service's interstitial ad, under the name the app's code uses: nothing
 * loads, so a.a() always says not loaded and nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class g {
   /** Load state: a() says whether an ad is loaded. */
   public final State a = new State();

   public g(Context context) {
   }

   /** Ad unit id. */
   public void a(String adUnitId) {
   }

   /** Loads an ad. */
   public void a(AdRequest request) {
   }

   /** Listener. */
   public void a(a_2 listener) {
   }

   /** Shows the loaded ad. */
   public void a() {
   }

   public static final class State {
      public boolean a() {
         return false;
      }
   }
}
