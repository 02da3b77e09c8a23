/*
 * Turns its argument into an int index, reads that position of the list it was built with, and
 * returns null. invoke switches on the kind chosen at construction, but the branches for 0 through
 * 28 and the default run identical code, so any kind value behaves the same.
 */
package app.dispatch2;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Looks up the list item at the given index; every kind does the same lookup.
public final class IndexedListAccessor implements Function1 {

	/**
	 * Branch selector read by invoke. Every branch, default included, is identical, so a negative
	 * or large value such as 99 takes the default branch with the same effect.
	 */
	public final int kind;

	/**
	 * List read on each call. Only the reference is stored, so later changes to the list are
	 * visible to invoke, and its size bounds the indexes that succeed.
	 */
	public final List items;

	public IndexedListAccessor(int kind, List items) {
		this.kind = kind;
		this.items = items;
	}

	/**
	 * Throws ClassCastException if p0 is not a Number and NullPointerException if it is null.
	 * intValue narrows wider values, so a Long of 4294967297 becomes index 1.
	 */
	@Override
	public final Object invoke(Object p0) {
		switch (kind) {
			case 0: {
				
				int index = ((Number) p0).intValue();

				// The element fetched here is not kept. The call still throws
				// IndexOutOfBoundsException, per the List contract, for an index below zero or at
				// or beyond size, for example index 3 on a three-item list.
				items.get(index);

				return null;

			}
			case 1: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 2: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 3: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 4: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 5: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 6: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 7: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 8: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 9: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 10: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 11: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 12: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 13: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 14: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 15: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 16: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 17: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 18: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 19: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 20: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 21: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 22: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 23: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 24: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 25: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 26: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 27: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			case 28: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
			// Reached for any kind outside 0 to 28; it does exactly what the numbered cases do.
			default: {
				
				int index = ((Number) p0).intValue();

				items.get(index);

				return null;

			}
		}
	}
}
