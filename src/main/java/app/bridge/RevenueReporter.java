/*
 * Registers a listener with the shared ActivityTracker when constructed, and turns mediation
 * revenue reports into JSON payloads. buildRevenueJson fills a WebBridgeHandler from the revenue
 * object and maps the mediation network enum to a string through mapNetworkName.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class RevenueReporter {
  public final EventSender config;
  public boolean enabled;
  public static final String TAG = StringFog.decrypt("", "");

  public RevenueReporter(EventSender config) {
    this.config = config;
    // Type 0 makes the listener enqueue a FlushTask whenever an activity is destroyed, and it is
    // added while holding the tracker's lock.
    ActivityLifecycleListener2 listener = new ActivityLifecycleListener2(this, 0);
    ActivityTracker tracker = ActivityTracker.getInstance();
    synchronized (tracker) {
      tracker.listeners.add(listener);
    }
  }

  /**
   * Each listed network gets its own fixed string; null or any network not listed returns the
   * empty string.
   */
  public static String mapNetworkName(ISAdQualityMediationNetwork network) {
    if (network == ISAdQualityMediationNetwork.ADMOB) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.HELIUM) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.MAX) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.UNITY) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
      return StringFog.decrypt("", "");
    }
    if (network == ISAdQualityMediationNetwork.OTHER) {
      return StringFog.decrypt("", "");
    }
    return "";
  }

  public static JSONObject buildRevenueJson(RevenueReporter reporter,
      ISAdQualityCustomMediationRevenue revenue) {
    reporter.getClass();
    WebBridgeHandler handler = new WebBridgeHandler();
    // The revenue amount goes into the duration field and the network name into sessionId, and
    // buildPayload produces the returned object.
    handler.verified = true;
    handler.duration = revenue.getRevenue();
    handler.sessionId = mapNetworkName(revenue.getMediationNetwork());
    handler.placement = revenue.getPlacement();
    handler.extras = revenue.getCustomData();
    return handler.buildPayload();
  }

  static {
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
    StringFog.decrypt("", "");
  }
}
