/*
 * Forwards an error report to BaseFeature, tagging it with a name built from the tag and a hex
 * hash of the message.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ErrorLogger {
  public static final int version;

  public static void logError(String tag, String message, Throwable exception,
      TraceableException traceable) {
    String name = com.google.android.gms.internal.ads.n_2.k("", "", tag);
    String hashCode = Integer.toHexString(message.hashCode());

    // Failures inside logErrorInternal are swallowed, but a null message still throws earlier at
    // hashCode.
    try {
      BaseFeature.logErrorInternal(name, message, hashCode, exception, traceable, null,
          true, false, false);
    } catch (Throwable ignored) {
    }

  }

  static {
    version = 0;
    StringFog.decrypt("", "");
  }
}
