package callback;

import device.UiModeConstants;

/**
 * Receives the UI mode found by DeviceInfoTask and caches it in UiModeConstants.
 */
public final class DeviceInfoCallback {
    public final int type;

    public DeviceInfoCallback(int type) {
        this.type = type;
    }

    public static void onResult(String id, String name) {
        UiModeConstants.uiModeId = id;
        UiModeConstants.uiModeName = name;
    }
}
