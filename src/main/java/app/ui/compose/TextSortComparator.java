/*
 * Orders SortEntry objects by their sortKey through AppUtils.nullSafeCompare; any other element
 * type fails the cast with ClassCastException.
 */
package app.ui.compose;

import app.util.AppUtils;
import java.util.Comparator;

public final class TextSortComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return AppUtils.nullSafeCompare(((SortEntry) obj).sortKey, ((SortEntry) obj2).sortKey);
    }
}
