/*
 * Stand-in for the ad service's listener, under the name the app's code uses; a() is called when
 * an ad is closed, which never happens here.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
   public void a() {
   }
}
