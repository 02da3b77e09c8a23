package com.melvadex;

import app.core2.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Callback adapter; the id chosen by the constructor selects which of two actions runs. */
public final class a implements Function1 {
    public final Function1 b;
    public final String c;
    public final int a;

    public a(String jobId, Function1 callback) {
        this.a = 0;
        this.c = jobId;
        this.b = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The (jobId, callback) constructor sets 0 and passes the throwable to LanreNix.a; the
        // (callback, jobId) constructor sets 1, ignores the argument and calls callback with
        // jobId.
        int classId = this.a;
        String jobId = this.c;
        Function1 callback = this.b;
        switch (classId) {
            case 0:
                return LanreNix.a(jobId, callback, (Throwable) obj);
            default:
                z0_2 scope = (z0_2) obj;
                callback.invoke(jobId);
                return Unit.a;
        }
    }

    public a(Function1 callback, String jobId) {
        this.a = 1;
        this.b = callback;
        this.c = jobId;
    }
}
