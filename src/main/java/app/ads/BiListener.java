package app.ads;

/**
 * What AdsManager hands to the ad layers for ad-revenue records: DoodleBI's AdRevenueTracker, on
 * which the slots call recordAdShow.
 */
public interface BiListener {
}
