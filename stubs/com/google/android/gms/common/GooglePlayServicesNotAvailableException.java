// Stand-in for Google Play services (not reachable here): the exception for absent Play services.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
