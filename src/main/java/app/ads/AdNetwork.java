/*
 * Lists the ad networks this package knows about; Admob is its only constant.
 */
package app.ads;

public enum AdNetwork {
    Admob
}
