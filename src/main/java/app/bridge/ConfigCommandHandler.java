/*
 * Applies named configuration commands to one ConfigSettings object held by the handler, so
 * callers can set fields step by step and then read the settings. resolve turns the command string
 * into an index through a hash code and an equals check, and that index picks the setting to
 * write. Setter commands return the handler itself, so calls can be chained. One command resets
 * the fields and another returns the settings object. Unknown commands are reported through a
 * ScriptCall and give null, and any exception is logged with the command name and also gives null.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import app.bridge.call.CallContext;

public final class ConfigCommandHandler extends BaseConfigFeature implements ArgResolver {

	public static final String commandKeyA = StringFog.decrypt("", "");
	public static final String commandKeyB = StringFog.decrypt("", "");
	public static final String commandKeyC = StringFog.decrypt("", "");
	public static final String commandKeyD = StringFog.decrypt("", "");
	public static final String commandKeyE = StringFog.decrypt("", "");
	public static final String commandKeyF = StringFog.decrypt("", "");

	public final ConfigSettings settings = new ConfigSettings();

	public ConfigCommandHandler() {
		super(18);
	}

	@Override
	public final Object resolve(SessionHandler session, String command, ArrayList args, CallContext context, Scope scope) {
		try {
			int index;
			// Hash codes only narrow the match. Each case still compares with equals, so a
			// different string that shares a hash code falls through to index -1.
			switch (command.hashCode()) {
				case -2020212392:
					if (command.equals(commandKeyA)) {
						index = 8;
					} else {
						index = -1;
					}
					break;
				case -600792781:
					if (command.equals(commandKeyC)) {
						index = 3;
					} else {
						index = -1;
					}
					break;
				case 94094958:
					if (command.equals(StringFog.decrypt("", ""))) {
						index = 10;
					} else {
						index = -1;
					}
					break;
				case 108404047:
					if (command.equals(StringFog.decrypt("", ""))) {
						index = 9;
					} else {
						index = -1;
					}
					break;
				case 132643084:
					if (command.equals(commandKeyF)) {
						index = 2;
					} else {
						index = -1;
					}
					break;
				case 200590504:
					if (command.equals(commandKeyB)) {
						index = 4;
					} else {
						index = -1;
					}
					break;
				case 387034026:
					if (command.equals(StringFog.decrypt("", ""))) {
						index = 7;
					} else {
						index = -1;
					}
					break;
				case 391966482:
					if (command.equals(StringFog.decrypt("", ""))) {
						index = 5;
					} else {
						index = -1;
					}
					break;
				case 393987200:
					if (command.equals(commandKeyD)) {
						index = 0;
					} else {
						index = -1;
					}
					break;
				case 1423210564:
					if (command.equals(StringFog.decrypt("", ""))) {
						index = 6;
					} else {
						index = -1;
					}
					break;
				case 1773646829:
					if (command.equals(commandKeyE)) {
						index = 1;
					} else {
						index = -1;
					}
					break;
				default:
					index = -1;
					break;
			}
			// Indices 0 to 8 write or update one setting from the first argument, which
			// BridgeUtils.getArg converts to the expected type before the cast.
			switch (index) {
				case 0:
					this.settings.targetClass = (Class) BridgeUtils.getArg(args, 0, Class.class);
					return this;
				case 1:
					this.settings.items = (List) BridgeUtils.getArg(args, 0, List.class);
					return this;
				case 2:
					this.settings.limit = (Integer) BridgeUtils.getArg(args, 0, Integer.class);
					return this;
				case 3:
					this.settings.count = (Integer) BridgeUtils.getArg(args, 0, Integer.class);
					return this;
				case 4:
					this.settings.enabled = (Boolean) BridgeUtils.getArg(args, 0, Boolean.class);
					return this;
				case 5:
					// Flags build up with bitwise OR instead of being replaced. For example, flags
					// 0b0100 with argument 0b0001 become 0b0101. Within this handler only the
					// reset command clears them.
					this.settings.flags = ((Integer) BridgeUtils.getArg(args, 0, Integer.class)).intValue() | this.settings.flags;
					return this;
				case 6:
					this.settings.extraFlags = ((Integer) BridgeUtils.getArg(args, 0, Integer.class)).intValue() | this.settings.extraFlags;
					return this;
				case 7: {
					boolean switchOn = (Boolean) BridgeUtils.getArg(args, 0, Boolean.class);
					int switchLevel;
					// The second argument is optional. Without it switchLevel becomes -1, which
					// differs from the 0 that the reset command stores.
					if (args.size() > 1) {
						switchLevel = ((Integer) BridgeUtils.getArg(args, 1, Integer.class)).intValue();
					} else {
						switchLevel = -1;
					}
					this.settings.switchOn = switchOn;
					this.settings.switchLevel = switchLevel;
					return this;
				}
				case 8: {
					Class type = (Class) BridgeUtils.getArg(args, 0, Class.class);
					// Classes are appended rather than replaced, so repeated commands add more
					// entries until the reset command clears the collection.
					this.settings.classes.add(type);
					return this;
				}
				case 9:
					// Reset defaults differ by field: enabled goes back to true and limit to -1,
					// while the rest become zero, false, null or empty.
					this.settings.flags = 0;
					this.settings.extraFlags = 0;
					this.settings.switchOn = false;
					this.settings.switchLevel = 0;
					this.settings.targetClass = null;
					this.settings.count = 0;
					this.settings.enabled = true;
					this.settings.classes.clear();
					this.settings.items = null;
					this.settings.limit = -1;
					return this;
				case 10:
					// Returns the settings object rather than the handler, so a caller cannot
					// chain further setter commands from this result.
					return this.settings;
				default:
					// An unrecognized command is reported under the session's tag. It returns
					// null, so the caller gets no handler to continue with.
					new ScriptCall(session, scope, StringFog.decrypt("", ""), command, 0).report(session.buildTag());
					return null;
			}
		} catch (Exception e) {
			String tag = session.buildTag();
			StringBuilder builder = new StringBuilder();
			BridgeUtils.appendAround("", "", command, builder);
			ErrorLogger.logError(tag, BridgeUtils.appendAndBuild("", "", builder), e, null);
			return null;
		}
	}
}
