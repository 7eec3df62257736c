/*
 * Fans each WebView event out to two handlers. Each of the eight methods first calls the delegate
 * directly on the caller's thread, then builds a task with the same arguments and hands it to
 * ThreadPool.post for the eventSink. The delegate's call therefore completes before the sink's
 * task is posted.
 */
package app.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewEventForwarder extends BridgeBase2
{
	/**
	 * Receives every event first, through a direct call.
	 */
	public final WebViewEventHandlerB delegate;
	/**
	 * Receives every event second, through a posted task rather than a direct call.
	 */
	public final WebViewEventHandlerB eventSink;


	@Override
	public final void handleContextMessage( final JSONObject params, final WebView webView, final EventContext eventContext, final Activity activity )
	{
		// If the delegate throws, the exception propagates and no task is posted for the sink.
		this.delegate.handleContextMessage( params, webView, eventContext, activity );
		WebViewEventHandlerB handler = this.eventSink;
		// Context messages keep their EventContext in the task, so the sink gets the same four
		// arguments as the delegate.
		ThreadPool.post(
			new ContextMessageTask( handler, params, webView, eventContext, activity )
		);
	}


	@Override
	public final void handleEvent( final JSONObject params, final WebView webView, final Activity activity )
	{
		// Same order as every handler here: direct delegate call, then a posted task for the sink.
		this.delegate.handleEvent( params, webView, activity );
		WebViewEventHandlerB forwarder = this.eventSink;
		ThreadPool.post(
			new EventTask( forwarder, params, webView, activity )
		);
	}


	@Override
	public final void handleRequest( final JSONObject params, final WebView webView, final Activity activity )
	{
		this.delegate.handleRequest( params, webView, activity );
		WebViewEventHandlerB handler = this.eventSink;
		ThreadPool.post(
			new RequestTask( handler, params, webView, activity )
		);
	}


	@Override
	public final void handleUpdate( final JSONObject params, final WebView webView, final Activity activity )
	{
		this.delegate.handleUpdate( params, webView, activity );
		WebViewEventHandlerB handler = this.eventSink;
		ThreadPool.post(
			new UpdateTask( handler, params, webView, activity )
		);
	}


	@Override
	public final void handleAction( final JSONObject params, final WebView webView, final Activity activity )
	{
		// A throwing delegate also skips the sink for actions.
		this.delegate.handleAction( params, webView, activity );
		WebViewEventHandlerB forwarder = this.eventSink;
		ThreadPool.post(
			new ActionTask( forwarder, params, webView, activity )
		);
	}


	@Override
	public final void handleContextEvent( final JSONObject params, final WebView webView, final EventContext eventContext, final Activity activity )
	{
		this.delegate.handleContextEvent( params, webView, eventContext, activity );
		WebViewEventHandlerB handler = this.eventSink;
		// The EventContext travels with the task, just as for context messages.
		ThreadPool.post(
			new ContextEventTask( handler, params, webView, eventContext, activity )
		);
	}


	@Override
	public final void handleVideoEvent( final JSONObject params, final WebView webView, final VideoEventContext videoEventContext, final Activity activity )
	{
		this.delegate.handleVideoEvent( params, webView, videoEventContext, activity );
		WebViewEventHandlerB forwarder = this.eventSink;
		// Video events carry a VideoEventContext instead of an EventContext into the posted task.
		ThreadPool.post(
			new VideoEventTask( forwarder, params, webView, videoEventContext, activity )
		);
	}


	@Override
	public final void handleMessage( final JSONObject params, final WebView webView, final Activity activity )
	{
		// Plain messages follow the same two-step order without an extra context argument.
		this.delegate.handleMessage( params, webView, activity );
		WebViewEventHandlerB handler = this.eventSink;
		ThreadPool.post(
			new MessageTask( handler, params, webView, activity )
		);
	}


	public WebViewEventForwarder( WebViewEventHandlerB delegate, WebViewEventHandlerB eventSink )
	{
		// Every forwarder passes the fixed value 15 to the base constructor, unlike
		// StringUtilFunctions, which takes the value from its caller.
		super( 15 );
		this.delegate = delegate;
		this.eventSink = eventSink;
	}
}
