/*
 * Function1 that converts its argument to an int index, reads that element from the captured list
 * and returns null. The variant chosen at construction picks a switch branch, and all six branches
 * run the same lookup.
 */
package app.deposit;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListElementAccessor implements Function1 {
    public final int variant;
    public final List items;

    public ListElementAccessor(int variant, List items) {
        this.variant = variant;
        this.items = items;
    }

    // Every variant only looks up the element at the given index and yields null.
    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    // intValue truncates fractional numbers, so 2.9 reads element 2. An index
                    // outside 0 to size minus 1 makes List.get throw IndexOutOfBoundsException,
                    // and a non-Number argument fails the cast.
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
            case 1:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
            case 2:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
            case 3:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
            case 4:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
            // Any variant other than 0 to 4, negative ones included, lands here.
            default:
                {
                    int index = ((Number) obj).intValue();
                    items.get(index);
                    break;
                }
        }
        return null;
    }
}
