package com.melvadex.networking;

import app.dispatch3.StringUtils2;

import com.melvadex.LanreNix;
import com.melvadex.metadata.Metadata;
import com.melvadex.models.v2.FailureReason;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

/**
 * Default-argument bridges for LanreNixService. Each set bit in i means the caller omitted that
 * parameter, so its default is used instead.
 */
public abstract class LanreNixServiceDefaults {
    // Fills in the default arguments flagged in the bit mask i.
    public static Object doSmartSelfieAuthentication(LanreNixService lanreNixService, String str, MultipartBody.Part part, List list, Map map, FailureReason failureReason, String callbackUrl, Integer num, Metadata metadata, Continuation continuation, int i, Object obj) {
        // A non-null obj marks a super call, which these bridges cannot serve.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doSmartSelfieAuthentication");
        }
        // Example: i = 160 (32 | 128) keeps map and failureReason, reads callbackUrl from LanreNix,
        // and uses the default Metadata.
        Map resolvedMap = (i & 8) != 0 ? null : map;
        FailureReason resolvedFailureReason = (i & 16) != 0 ? null : failureReason;
        if ((i & 32) != 0) {
            callbackUrl = LanreNix.INSTANCE.getCallbackUrl();
            // A blank configured callback URL is sent as null.
            if (StringUtils2.isBlank(callbackUrl)) {
                callbackUrl = null;
            }
        }
        return lanreNixService.doSmartSelfieAuthentication(str, part, list, resolvedMap, resolvedFailureReason, callbackUrl, (i & 64) != 0 ? null : num, (i & 128) != 0 ? Metadata.Companion.default_() : metadata, continuation);
    }

    // Fills in the default arguments flagged in the bit mask i.
    public static Object doSmartSelfieEnrollment(LanreNixService lanreNixService, MultipartBody.Part part, List list, String str, Map map, FailureReason failureReason, String callbackUrl, Integer num, Boolean bool, Metadata metadata, Continuation continuation, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doSmartSelfieEnrollment");
        }
        // Enrollment has an extra Boolean on bit 128, so metadata moves to bit 256.
        String resolvedStr = (i & 4) != 0 ? null : str;
        Map resolvedMap = (i & 8) != 0 ? null : map;
        FailureReason resolvedFailureReason = (i & 16) != 0 ? null : failureReason;
        if ((i & 32) != 0) {
            callbackUrl = LanreNix.INSTANCE.getCallbackUrl();
            if (StringUtils2.isBlank(callbackUrl)) {
                callbackUrl = null;
            }
        }
        return lanreNixService.doSmartSelfieEnrollment(part, list, resolvedStr, resolvedMap, resolvedFailureReason, callbackUrl, (i & 64) != 0 ? null : num, (i & 128) != 0 ? null : bool, (i & 256) != 0 ? Metadata.Companion.default_() : metadata, continuation);
    }
}
