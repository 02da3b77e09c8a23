package com.melvadex;

import ke.d_2;

public final class b_2 {

    /** Forwards to LanreNix's face detection module installation handler. */
    public static void a(d_2 request) {
        // Passes the request on unchanged and does no other work.
        LanreNix$requestFaceDetectionModuleInstallation$2.g(request);
    }
}
