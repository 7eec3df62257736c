/*
 * Caches WebViewGlue.factory.getFeatureList() in a set once, at class initialization.
 */
package app.webkit;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {

    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(WebViewGlue.factory.getFeatureList()));
}
