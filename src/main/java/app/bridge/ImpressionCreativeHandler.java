/*
 * Returns the creative id of the FairBid ImpressionData at index 0. The adapter is unused, and a
 * null source makes getClass throw before the id is read.
 */
package app.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ImpressionCreativeHandler implements ActionHandler {
   public final ImpressionHost source;

   public ImpressionCreativeHandler(ImpressionHost source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      ImpressionData data = (ImpressionData)args.get(0);
      this.source.getClass();
      return data.getCreativeId();
   }
}
