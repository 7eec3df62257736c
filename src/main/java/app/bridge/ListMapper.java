/*
 * Applies a script function to each element of a list and returns the collected result values.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ListMapper extends BridgeBase2 {
	/**
	 * args[0] is the list and args[1] the function. If args[2] is a SessionHandler, it replaces
	 * session and extra arguments start at 3; otherwise they start at 2. For example, items [a, b]
	 * with extra x give [f(a, x), f(b, x)].
	 */
	public static ArrayList mapInvoke(SessionHandler session, ArrayList args) {
		List items = (List)BridgeBase2.argAt(args, 0, List.class);
		ScriptFunction function = (ScriptFunction)BridgeBase2.argAt(args, 1, ScriptFunction.class);
		Object callArgs = new ArrayList();
		int size = args.size();
		if (size > 2) {
			if (BridgeBase2.isArgType(args, 2, SessionHandler.class)) {
				session = (SessionHandler)BridgeBase2.argAt(args, 2, SessionHandler.class);
				if (args.size() > 3) {
					callArgs = BridgeBase2.argsFrom(args, 3);
				}
			} else {
				callArgs = BridgeBase2.argsFrom(args, 2);
			}
		}

		ArrayList results = new ArrayList();

		for(int i = 0; i < items.size(); ++i) {
			((List)callArgs).add(0, items.get(i));
			Scope scope = session.scope;
			ActionResult result = function.invokeWithScope(scope,
					scope.root, session, (List) callArgs);
			results.add(result.value);
			((List)callArgs).remove(0);
		}

		return results;
	}

	public ListMapper(int kind) {
		super(kind);
	}

	static {
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
	}
}
