/*
 * Stand-in for the ad service's listener; onAdClosed() is called when an ad is closed, which never
 * happens here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
   public void onAdClosed() {
   }
}
