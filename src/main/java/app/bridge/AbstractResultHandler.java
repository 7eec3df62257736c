/*
 * Base type for result handlers: accepts tests whether a CallResult applies, handle consumes
 * ResponseData, and getType labels the handler.
 */
package app.bridge;

import app.data.ResponseData;

public abstract class AbstractResultHandler {
   public Object value;

   public abstract boolean accepts(CallResult callResult);
   public abstract void handle(ResponseData responseData);
   public abstract String getType();
}
