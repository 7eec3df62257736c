/*
 * Task that looks up a ParsedRule in the shared AppConfig rules map under a fixed key. When that
 * rule matches this task's feature key, it enables the feature on the session's SDK config holder.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FeatureFlagSync implements Task {
    public final SdkInitTask session;
    public final String featureKey;

    public FeatureFlagSync(SdkInitTask sdkInitTask, String str) {
        this.session = sdkInitTask;
        this.featureKey = str;
    }

    @Override
    public final void run() {
        AppConfig appConfig = SharedStateHolder.getInstance();
        ParsedRule parsedRule = null;

        String spKey = StringFog.decrypt("", "");

        // When the key is null the rules map is not consulted, so parsedRule stays null and
        // nothing is enabled.
        if (spKey != null) {
            parsedRule = (ParsedRule) appConfig.getRules().get(spKey);
        } else {
            appConfig.getClass();
        }

        if (parsedRule != null && parsedRule.matches(featureKey)) {
            String tag = Environment.tag;
            this.session.sdkConfigHolder.setFeatureEnabled(true);
        }

    }
}
