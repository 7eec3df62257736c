/*
 * Script node for a call of the form target.name(args), optionally with parameter-type
 * expressions. invoke resolves every argument first, then picks a route by the target. A
 * NamedAction with one specific name calls a function registered on the session's AdContext host,
 * and ArgResolver or SessionHandler values handle the call themselves. Anything else goes through
 * reflective method lookup, and when no method matches, the session settings' dispatcher takes the
 * call. formatCall and toString render the call text used in error messages.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import ads.AdContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public final class MethodInvocationNode
	extends CallNode
{
	/**
	 * Null when the node was built without type expressions. The lookup then receives the resolved
	 * argument values instead of types.
	 */
	public ScriptValue[] typeExpressions;
	public final ScriptValue target;

	public MethodInvocationNode(
		ScriptValue targetExpr, String methodName, ArrayList typeExprs, ArrayList argExprs )
	{
		super( methodName, argExprs );
		target = targetExpr;
		if ( typeExprs != null )
		{
			typeExpressions = new ScriptValue[ typeExprs.size() ];
			typeExprs.toArray( typeExpressions );
		}
	}


	/**
	 * Resolves each expression in order and casts its value to Class, so types.get(i) corresponds
	 * to expression i. A value that is not a Class throws ClassCastException.
	 */
	public static ArrayList resolveTypes( ScriptValue[] scriptValuesr, Scope scope, SessionHandler session )
	{
		ArrayList types = new ArrayList();
		for ( ScriptValue scriptValue : scriptValuesr )
		{
			ActionResult result = scriptValue.resolve( scope, session );
			types.add( (Class) result.value );
		}
		return types;
	}


	@Override
	public final String formatCall( Object[] objects )
	{
		StringBuilder sb = new StringBuilder();
		sb.append( target );
		sb.append( StringFog.decrypt( "", "" ) );
		sb.append( name );
		ScriptValue[] scriptValues = typeExpressions;
		if ( scriptValues != null )
		{
			StringBuilder typesSb = new StringBuilder();
			typesSb.append( StringFog.decrypt( "", "" ) );
			typesSb.append( ScriptValue.join( scriptValues ) );
			sb.append( BridgeBase2.buildString( "", "", typesSb ) );
		}
		sb.append( StringFog.decrypt( "", "" ) );
		sb.append( ScriptValue.join( objects ) );
		return BridgeBase2.buildString("", "", sb);
	}


	@Override
	public final ActionResult invoke( Scope scope, SessionHandler session )
	{
		// Arguments are resolved left to right before the target, so their side effects happen
		// first.
		ArrayList args = new ArrayList();
		for ( ScriptValue arg : arguments )
		{
			ActionResult argResult = arg.resolve(scope, session);
			args.add( argResult.value );
		}

		ScriptValue expr = target;
		if ( expr instanceof NamedAction )
		{
			// For this name the function comes from the AdContext host. The getClass below throws
			// NullPointerException if no function exists under the name.
			if ( ( (NamedAction) expr ).name.equals( StringFog.decrypt( "", "" ) ) )
			{
				AdContext adContext = (AdContext) session.dataSource.host;
				ScriptFunction function = adContext.getFunction( name );
				function.getClass();
				// Runs with the caller's scope and that scope's root, under the current session.
				ActionResult invoked = function.invokeWithScope( scope, scope.root, session, args );
				invoked.returned = false;
				return invoked;
			}
		}
		Object targetVal = target.resolve( scope, session ).value;

		// An ArgResolver target receives the method name and the already resolved arguments, and
		// it decides itself how to handle the call.
		if ( targetVal instanceof ArgResolver )
		{
			Object resolved = ( (ArgResolver) targetVal )
				.call( session, name, args, session.context, scope );
			return new ActionResult( resolved );
		}
		else if ( targetVal instanceof SessionHandler )
		{
			SessionHandler childSession = (SessionHandler) targetVal;
			// Locking the child session serializes this call with other code that synchronizes on
			// the same session object.
			synchronized ( childSession )
			{
				ScriptFunction function;
				if ( name != null )
				{
					function = childSession.dataSource.findFunction( name );
				}
				else
				{
					childSession.getClass();
					function = null;
				}
				if ( function != null )
				{
					// The function runs against the child session's root scope and the child
					// session, while scope still refers to the caller's scope.
					ActionResult invoked = function.invokeWithScope(
						scope, childSession.scope.root, childSession, args );
					invoked.returned = false;
					return invoked;
				}
				String fName = name;
				StringBuilder sb = new StringBuilder( StringFog.decrypt( "", "" ) );
				sb.append( name );
				// An unknown name in the child session, or a null name, ends in a CommandTask
				// thrown with the caller's session and scope.
				throw new CommandTask( session, scope, fName, sb.toString(), 1 );
			}
		}

		try
		{
			Method method;
			// When type expressions exist, their resolved Class list goes to the lookup instead of
			// the argument values.
			if ( typeExpressions != null )
			{
				ArrayList types = resolveTypes( typeExpressions, scope, session );
				method = MethodLookup.findByTypes( targetVal, name, types );
			}
			else
			{
				method = MethodLookup.findByArgs( targetVal, name, args );
			}

			if ( method != null )
			{
				Class cls = method.getDeclaringClass();
				// Methods of non-public declaring classes are made accessible first. If that is
				// refused, the exception is ignored, the invoke below may fail with
				// IllegalAccessException, and that failure is reported as a TraceableException.
				if ( !Modifier.isPublic( cls.getModifiers() ) )
				{
					try
					{
						method.setAccessible( true );
					}
					catch ( RuntimeException ignored )
					{
					}
				}
				// args.toArray spreads the resolved arguments as the parameters of the reflective
				// call.
				Object reflected = method.invoke( targetVal, args.toArray() );
				return new ActionResult( reflected );
			}

			// No matching method: let the session's dispatcher handle the call with the target as first argument
			args.add( 0, targetVal );
			// For example, obj.f(1, 2) reaches the dispatcher as f with the list [obj, 1, 2].
			Object dispatched = session.settings
				.call( session, name, args, session.context, scope );
			return new ActionResult( dispatched );
		}
		catch ( IllegalAccessException | InvocationTargetException ex )
		{
			// Both reflective failures are wrapped with this node's rendered call text, including
			// an exception thrown inside the invoked method.
			StringBuilder sb2 = new StringBuilder( StringFog.decrypt( "", "" ) );
			sb2.append( this );
			throw new TraceableException( session, scope, sb2.toString(), ex );
		}
	}


	@Override
	public final boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}
		if ( !super.equals( o ) )
		{
			return false;
		}
		MethodInvocationNode other = (MethodInvocationNode) o;
		ScriptValue scriptValue = target;
		if ( scriptValue != null ? !scriptValue.equals( other.target ) : other.target != null )
		{
			return false;
		}
		// Arrays.equals treats two null type arrays as equal and compares present arrays element
		// by element.
		return Arrays.equals( typeExpressions, other.typeExpressions );
	}


	@Override
	public final int hashCode()
	{
		// The super hash, the target hash (0 if null) and the type-array hash (0 if null) are
		// folded with factor 31, which keeps the hash consistent with equals.
		int i = ( super.hashCode() * 31 );
		ScriptValue scriptValue = target;
		int i2 = 0;
		int hashCode = ( (scriptValue != null ? scriptValue.hashCode() : 0) + i ) * 31;
		if ( typeExpressions != null )
		{
			i2 = Arrays.hashCode( typeExpressions );
		}
		return hashCode + i2;
	}


	@Override
	public final String toString()
	{
		// Renders the unresolved argument expressions, since nothing is evaluated here.
		return formatCall( arguments );
	}
}
