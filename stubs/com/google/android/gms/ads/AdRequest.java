// Stand-in for Google's ads SDK (not served): a request carries nothing, since no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        /**
         * The device is ignored here, unlike the SDK's builder, which records it.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
