/*
 * Action node that wraps an optional script value. Evaluating it passes the same scope and session
 * to that value's resolve, and a missing value yields a result holding null. Equality and hashing
 * combine the superclass check with the wrapped expression.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class ExpressionNode
	extends ActionProcessor
{
	public final ScriptValue expression;

	public ExpressionNode( ScriptValue expr )
	{
		expression = expr;
	}


	@Override
	public ActionResult evaluate( Scope scope, SessionHandler session )
	{
		if ( expression != null )
		{
			return expression.resolve( scope, session );
		}
		ActionResult result = new ActionResult( null );
		return result;
	}


	@Override
	public final boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}
		// The cast below runs only when the superclass equals has accepted o.
		if ( !super.equals(o) )
		{
			return false;
		}
		ExpressionNode that = (ExpressionNode) o;
		ScriptValue scriptValue = expression;
		ScriptValue scriptValue2 = that.expression;
		if ( scriptValue != null )
		{
			return scriptValue.equals( scriptValue2 );
		}
		// Two nodes without an expression count as equal, which matches the hash of 0 below.
		return scriptValue2 == null;
	}


	@Override
	public final int hashCode()
	{
		ScriptValue scriptValue = expression;
		return scriptValue != null ? scriptValue.hashCode() : 0;
	}


	@Override
	public String toString()
	{
		if ( expression != null )
		{
			StringBuilder sb = new StringBuilder();
			sb.append( expression );
			return BridgeBase2.buildString("", "", sb);
		}
		return StringFog.decrypt("", "");
	}
}
