package sysinfo;

import android.app.UiModeManager;
import android.content.Context;

import callback.DeviceInfoCallback;

/**
 * Reads the device's UI mode type off the calling thread and hands its number and name to the
 * callback.
 */
public final class DeviceInfoTask implements Runnable {
    public final Context context;
    public final DeviceInfoCallback callback;

    public DeviceInfoTask(Context context, DeviceInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        int type = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType();
        String[] names = {"UNDEFINED", "NORMAL", "DESK", "CAR", "TELEVISION", "APPLIANCE", "WATCH", "VR_HEADSET"};
        DeviceInfoCallback.onResult(String.valueOf(type), type >= 0 && type < names.length ? names[type] : "UNKNOWN");
    }
}
