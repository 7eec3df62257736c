package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ResponseInfo (the SDK is not to be had here): the stand-in
 * network answered.
 */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "StandIn";
    }

    @Override
    public String toString() {
        return "{ \"Mediation Adapter Class Name\": \"StandIn\" }";
    }
}
