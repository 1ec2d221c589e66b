// Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides; by default they do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
