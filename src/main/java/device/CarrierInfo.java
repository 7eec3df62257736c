package device;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class CarrierInfo {
    /** The carrier name once computed by DoodleBI, kept for the process. */
    public static String carrierName;

    public static String getCarrierName(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    public static String getNetworkOperator(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    }
}
