/*
 * Gates the algorithmic-darkening WebView feature. Availability needs API 33 or later. Enablement
 * needs the feature name in the SupportedFeatures set and, below API 29, a current WebView package
 * whose version name starts with a major number of 105 or more. That package comes from the
 * platform on API 26–28 and from WebViewPackageInfo.loadCurrentPackage() on older releases.
 */
package app.webkit;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import app.webcompat.WebViewPackageInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends Feature {
    /**
     * \A anchors at the start of input, so find() only matches a digit run that begins the version
     * name, never one further in.
     */
    public final Pattern leadingDigits = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean isAvailable() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isEnabled() {
        if (!super.isEnabled()) {
            return false;
        }
        // From API 29 on, only the supported-list check applies, so the method returns true once
        // that passes.
        if (Build.VERSION.SDK_INT < 29) {
            int flags = WebViewPackageInfo.flags;
            PackageInfo currentWebViewPackage;
            if (Build.VERSION.SDK_INT >= 26) {
                currentWebViewPackage = WebView.getCurrentWebViewPackage();
            } else {
                // Starts as null so that any reflection failure below leads to the false return.
                currentWebViewPackage = null;
                try {
                    currentWebViewPackage = WebViewPackageInfo.loadCurrentPackage();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    // the package stays unknown when the lookup fails
                }
            }
            if (currentWebViewPackage == null) {
                return false;
            }
            // the WebView major version must be at least 105
            Matcher matcher = this.leadingDigits.matcher(currentWebViewPackage.versionName);
            // "105.0.1" yields 105 and passes, "99.2" yields 99 and fails, and a name with no
            // leading digit fails find(). A digit run beyond int range makes parseInt throw
            // NumberFormatException.
            if (matcher.find() && Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105) {
                return true;
            }
            return false;
        }
        return true;
    }
}
