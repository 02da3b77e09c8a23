/*
 * Builds a new map from group number to its list of result codes on every call. Callers may
 * therefore change the returned lists without affecting later calls.
 */
package com.melvadex.libsmileid.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Groups the result codes a job's history can carry: 1 approved, 2 rejected, 3 left for review.
 */
public final class JobStoryMatrixUtils {
    private JobStoryMatrixUtils() {
    }

    public static HashMap<Integer, ArrayList<String>> getJobMatrix() {
        HashMap<Integer, ArrayList<String>> matrix = new HashMap<>();
        matrix.put(1, new ArrayList<>(Arrays.asList("1210", "1220")));
        matrix.put(2, new ArrayList<>(Arrays.asList("1211", "1221")));
        matrix.put(3, new ArrayList<>(Arrays.asList("1212", "1222")));
        return matrix;
    }
}
