/*
 * ActionProcessor whose type picks the result: type 0 builds an ActionResult marked halted, and
 * any other type builds one marked skipped. toString gives a fixed label that follows the same
 * split.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SampleFactory extends ActionProcessor {
	public final int type;

	public SampleFactory(int type) {
		this.type = type;
	}

	@Override
	public final ActionResult createSample(final Scope scope, final SessionHandler session) {
		// Each call creates a fresh ActionResult from a null ActionResult argument, so separate
		// calls never share a result object.
		switch (this.type) {
			case 0:
				final ActionResult sample = new ActionResult((ActionResult) null);
				sample.halted = true;
				return sample;
			default:
				final ActionResult sample2 = new ActionResult((ActionResult) null);
				sample2.skipped = true;
				return sample2;
		}
	}

	@Override
	public final String toString() {
		switch (this.type) {
			default: {
				return StringFog.decrypt("", "");
			}
			case 0: {
				return StringFog.decrypt("", "");
			}
		}
	}
}
