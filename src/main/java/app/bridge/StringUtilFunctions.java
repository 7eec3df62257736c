/*
 * Static helpers read their inputs by position from an argument list through getArg with a target
 * class, so each helper expects its arguments at fixed indexes. They build on BridgeBase2
 * primitives to compare strings, check for text, search for a first match against one pattern or a
 * list of them, and split on one or several separators. Other helpers scan an object's fields for
 * matches and decode base64 gzip text.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

public final class StringUtilFunctions extends BridgeBase2
{
	static
	{
		StringFog.decrypt( "", "" );
		StringFog.decrypt( "", "" );
		StringFog.decrypt( "", "" );
		StringFog.decrypt( "", "" );
		StringFog.decrypt( "", "" );
		StringFog.decrypt( "", "" );
	}


	public static int compareStrings( ArrayList list )
	{
		return BridgeBase2.compare(
			(String) BridgeBase2.getArg( list, 0, String.class ),
			(String) BridgeBase2.getArg( list, 1, String.class ) );
	}


	public static boolean isNotBlank( ArrayList list )
	{
		return BridgeBase2.hasText(
			(String) BridgeBase2.getArg( list, 0, String.class ) );
	}


	public static String replaceFirstMatch( ArrayList list )
	{
		String original = (String) BridgeBase2.getArg( list, 0, String.class );
		// ignoreCase defaults to true and is overridden only when a third argument is present.
		boolean ignoreCase = true;
		if ( list.size() > 2 )
		{
			ignoreCase = (Boolean) BridgeBase2.getArg( list, 2, Boolean.class );
		}
		// The second argument is either one String or a List. For a list, entries are tried in
		// order and the first non-null result wins: patterns [a, b] return the result for a if it
		// is non-null, else the result for b, else null.
		if ( list.get(1) instanceof String )
		{
			String replacement = (String) BridgeBase2.getArg( list, 1, String.class );
			return BridgeBase2.matchFirst( original, replacement, ignoreCase );
		}
		JSONArray arr = new JSONArray(
			(Collection) BridgeBase2.getArg( list, 1, List.class ) );
		for ( int i = 0; i < arr.length(); i++ )
		{
			String replacement = arr.optString( i );
			String result = BridgeBase2.matchFirst( original, replacement, ignoreCase );
			if ( result != null )
			{
				return result;
			}
		}
		return null;
	}


	/**
	 * Scans root with criteria built here and returns the objects the scan collected, as a list.
	 */
	public static ArrayList queryCollection( ArrayList list )
	{
		Object root = BridgeBase2.getArg( list, 0, Object.class );
		List fieldNames = (List) BridgeBase2.getArg( list, 1, List.class );
		int depth = (Integer) BridgeBase2.getArg( list, 2, Integer.class );

		AdEventHelper helper = (AdEventHelper) AdEventHelper.getInstance().helper;
		helper.getClass();
		BannerAdSlot target = new BannerAdSlot( 0 );
		AdLoadState criteria = new AdLoadState( 12 );
		SearchCriteria criteria2 = (SearchCriteria) criteria.criteria;
		criteria2.minDepth = -1;
		criteria2.maxDepth = -1;
		criteria2.minLength = -1;
		criteria2.maxLength = -1;
		criteria.slot = target;
		criteria.listener = null;
		// The list from argument 1 becomes the criteria's types, and the integer from argument 2
		// becomes its limit. The target class is BannerAdSlot.
		criteria2.types = fieldNames;
		criteria2.limit = depth;
		criteria2.targetClass = BannerAdSlot.class;
		criteria2.filter = null;
		StateHolder state = new StateHolder( criteria );
		state.active = true;
		helper.scanFields( root, state, 0, null );
		// The results come from a HashSet, so duplicates are dropped and the order of the returned
		// list is not defined.
		HashSet results = (HashSet) state.ready;
		return new ArrayList( results );
	}


	public static ArrayList splitString( ArrayList list )
	{
		String input = (String) BridgeBase2.getArg( list, 0, String.class );
		// With a List of separators, the input is split once per separator and the pieces are
		// concatenated in separator order. For [",", ";"] on "a,b;c", the pieces split on "," come
		// first, then those split on ";".
		if ( list.get(1) instanceof String )
		{
			return BridgeBase2.split(
				input,
				(String) BridgeBase2.getArg( list, 1, String.class ),
				false );
		}
		JSONArray arr = new JSONArray(
			(Collection) BridgeBase2.getArg( list, 1, List.class ) );
		ArrayList results = new ArrayList();
		for ( int i = 0; i < arr.length(); i++ )
		{
			results.addAll( BridgeBase2.split( input, arr.optString( i ), false ) );
		}
		return results;
	}


	public static String decompressGzipBase64( ArrayList list )
	{
		String data = (String) BridgeBase2.getArg( list, 0, String.class );
		// Returns null for null or blank input, for calls on the main thread, and for any decoding
		// or decompression failure.
		if ( data != null )
		{
			Handler handler = ThreadPool.handler;
			// Calls on the main looper return null, so callers need a background thread to get a
			// result.
			if (
				Looper.myLooper() != Looper.getMainLooper() &&
				BridgeBase2.hasText( data ) )
			{
				try
				{
					// Flag 0 is Base64.DEFAULT.
					byte[] compressed = Base64.decode( data, 0 );
					ByteArrayInputStream bais = new ByteArrayInputStream( compressed );
					GZIPInputStream gzipInput = new GZIPInputStream( bais );
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// Read the whole stream chunk by chunk, independent of its size
					while ( true )
					{
						int bytesRead = gzipInput.read( buffer, 0, buffer.length );
						if ( bytesRead == -1 )
						{
							break;
						}
						baos.write( buffer, 0, bytesRead );
					}
					gzipInput.close();
					bais.close();
					// The decompressed bytes are decoded with the charset named by the string
					// below.
					return new String(
						baos.toByteArray(),
						StringFog.decrypt( "", "" ) );
				}
				catch ( Throwable ignored )
				{
				}
			}
		}
		return null;
	}


	public StringUtilFunctions( int i )
	{
		super( i );
	}
}
