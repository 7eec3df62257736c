package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdValue (the SDK is not to be had here): revenue in micros of
 * the currency.
 */
public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
