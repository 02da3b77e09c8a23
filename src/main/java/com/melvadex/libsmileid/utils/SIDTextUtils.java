/*
 * Returns the text after the first "_T": "ab_Tx1" gives "x1". An ID without "_T" comes back whole.
 */
package com.melvadex.libsmileid.utils;

/** Text helpers for reference IDs, which end in "_T" and the job's tag. */
public final class SIDTextUtils {
    private SIDTextUtils() {
    }

    public static String extractTagFromRefID(String refID) {
        if (refID == null) {
            return "";
        }
        int at = refID.indexOf("_T");
        return at < 0 ? refID : refID.substring(at + 2);
    }
}
