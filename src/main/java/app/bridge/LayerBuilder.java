/*
 * Collects entries in items and renders them as one string. The four-argument constructor adds a
 * single entry. That entry is built from the id, a label joined from value and tag, the given
 * text, and a description assembled around tag and value. toString prefixes the list form of items
 * and then replaces or strips three substrings in it.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class LayerBuilder {
   public final String tag;
   public final String value;
   /**
    * Starts empty; in this class only the four-argument constructor adds to it.
    */
   public final ArrayList items = new ArrayList<>();

   public LayerBuilder(String tag, String value) {
      this.tag = tag;
      this.value = value;
   }

   public LayerBuilder(String tag, String value, String text, int id) {
      this(tag, value);
      String label = BridgeBase2.concat("", "", value, (new StringBuilder()).append(tag));
      StringBuilder builder = new StringBuilder();
      builder.append(StringFog.decrypt("", ""));
      com.google.android.gms.internal.ads.n_2.s(this.tag, "", "", builder);
      String description = BridgeBase2.build("", "", builder.append(this.value));
      com.doodlemobile.helper.layer.d_2 layer = new com.doodlemobile.helper.layer.d_2(id, label, text, description, null);
      this.items.add(layer);
   }

   @Override
   public final String toString() {
      return StringFog.decrypt("", "") + this.items.toString()
              .replace(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
              .replace(StringFog.decrypt("", ""), "")
              .replace(StringFog.decrypt("", ""), "");
   }
}
