/*
 * One comparator class serves several orderings, chosen by the constructor argument. Type 0 orders
 * tiles by index ascending, type 1 defers to BridgeBase2.compareStrings, type 2 orders script
 * functions by sort key ascending, and any other value uses natural String order.
 */
package app.calendar;

import com.ixvelor.mahjong.actor.MahjongImage;

import app.bridge.BridgeBase2;
import app.bridge.ScriptFunction;

import java.util.Comparator;

public final class MultiTypeComparator implements Comparator {
	/* Selects which kind of objects compare() orders. */
	public final int MultiTypeComparatortype;

	public MultiTypeComparator(int i) {
		this.MultiTypeComparatortype = i;
	}

	@Override
	public final int compare(Object o, Object o1) {
		switch (this.MultiTypeComparatortype) {
			case 0: {
				MahjongImage image = (MahjongImage) o;
				MahjongImage image1 = (MahjongImage) o1;
				int index = image.index;
				int index1 = image1.index;
				// For example, indices 3 and 7 give -4, so the first tile sorts earlier.
				return index == index1 ? 0 : index - index1;
			}
			case 1:
				return BridgeBase2.compareStrings((String) o, (String) o1);
			case 2: {
				ScriptFunction function = (ScriptFunction) o;
				ScriptFunction function1 = (ScriptFunction) o1;
				return function.getSortKey() - function1.getSortKey();
			}
			default:
				return ((String) o).compareTo((String) o1);
		}
	}
}
