/*
 * Enumeration that yields exactly four HashMaps, counting index up from 0 until hasMoreElements
 * sees it reach 4. In kind 0 each map indexes the CategoryMapper group
 * BillDetailsContinuation.entryGroups[index] by each mapper's key; any other kind yields empty
 * maps.
 */
package app.io;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapEnumeration implements Enumeration {
    public int index = 0;
    public final int kind;

    public MapEnumeration(int i) {
        this.kind = i;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (this.kind) {
            case 0:
                {
                    CategoryMapper[] entries = BillDetailsContinuation.primaryEntries;
                    return this.index < 4;
                }
            default:
                {
                    CategoryMapper[] entries = BillDetailsContinuation.primaryEntries;
                    return this.index < 4;
                }
        }
    }

    @Override
    public final Object nextElement() {
        HashMap hashMap;
        switch (this.kind) {
            case 0:
                hashMap = new HashMap();
                for (CategoryMapper categoryMapper : BillDetailsContinuation.entryGroups[this.index]) {
                    // A later mapper with an equal key replaces the earlier one, so a group
                    // holding duplicate keys gives a map smaller than the group.
                    hashMap.put(categoryMapper.key, categoryMapper);
                }
                this.index++;
                return hashMap;
            default:
                hashMap = new HashMap();
                this.index++;
                return hashMap;
        }
    }
}
