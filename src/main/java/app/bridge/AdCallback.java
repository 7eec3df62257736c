/*
 * Callback contract that reports either readiness or failure for a request holder.
 */
package app.bridge;

public interface AdCallback
{
	void onReady( RequestHolder requestHolder );


	void onError( RequestHolder requestHolder, String errorMessage );
}
