// Stand-in for Google's ads SDK (not served): a request carries nothing, since no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    /** The emulator's test-device id. */
    public static final String a = "emulator";

    public static class Builder {
        /** Adds a test device. */
        public Builder b(String device) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
