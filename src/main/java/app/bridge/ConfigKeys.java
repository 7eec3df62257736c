/*
 * Holds three shared string constants, each assigned once from StringFog.decrypt when the class is
 * initialized.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ConfigKeys {

   public static final String first;
   public static final String second;
   public static final String third;

   static {
      first = StringFog.decrypt("", "");
      second = StringFog.decrypt("", "");
      third = StringFog.decrypt("", "");
   }
}
