/*
 * Holds one SdkInitTask reference, set once at construction.
 */
package app.bridge;

public final class ConfigHolder3 {
    public final SdkInitTask config;

    public ConfigHolder3(SdkInitTask sdkInitTask) {
        this.config = sdkInitTask;
    }
}
