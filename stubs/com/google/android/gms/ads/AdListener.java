// Stand-in for Google's ads SDK (not served): the listener an ad reports to.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad has loaded. */
    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
