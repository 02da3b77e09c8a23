/*
 * Records System.nanoTime at creation or reset and converts the elapsed time to the requested
 * unit, truncating: 1,999 ms read in seconds gives 1.
 */
package com.melvadex.libsmileid.utils;

import java.util.concurrent.TimeUnit;

/** Measures the time since it was started or last reset. */
public class TimeWatch {
    private long start;

    private TimeWatch() {
        reset();
    }

    public static TimeWatch start() {
        return new TimeWatch();
    }

    public TimeWatch reset() {
        start = System.nanoTime();
        return this;
    }

    public long time(TimeUnit unit) {
        return unit.convert(System.nanoTime() - start, TimeUnit.NANOSECONDS);
    }
}
