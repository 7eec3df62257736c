// Stand-in for Google Play services (not reachable here): the exception for a repairable failure.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
