/*
 * Maps an SDK error code to a localized message and marks which codes are fatal. Several codes
 * share one message. Any code not listed falls through to a generic message that is formatted with
 * the code itself.
 */
package com.melvadex.libsmileid.utils;

import android.content.Context;

import com.melvadex.libsmileid.R;

/**
 * The SDK's error codes and the message each shows. A fatal failure is one the server decided:
 * trying the same job again can't change it.
 */
public final class SIDError {
    private SIDError() {
    }

    public static String getErrorMessage(Context context, int code) {
        // Codes are matched exactly. The set is sparse, so nearby numbers such as 12 or 27 land in
        // the default branch.
        switch (code) {
            case 11: return context.getString(R.string.sid_error_camera);
            case 13: return context.getString(R.string.sid_error_no_upload_url);
            case 15: return context.getString(R.string.sid_error_auth_failed);
            case 19: return context.getString(R.string.sid_error_job_incomplete);
            case 22: return context.getString(R.string.sid_error_enroll_failed);
            case 25: return context.getString(R.string.job_type_requires_id_card);
            case 26: case 2220: return context.getString(R.string.sid_error_start_again);
            case 28: return context.getString(R.string.sid_error_no_captured_images);
            case 29: return context.getString(R.string.sid_error_auth_request);
            case 30: return context.getString(R.string.images_unusable);
            case 40: case 42: case 43: case 44: return context.getString(R.string.sid_error_id_info);
            case 52: return context.getString(R.string.sid_error_vision);
            case 53: return context.getString(R.string.sid_error_upload);
            case 54: return context.getString(R.string.sid_error_job_status);
            case 311: return context.getString(R.string.sid_error_no_metadata);
            case 767: return context.getString(R.string.sid_error_tag_format);
            case 2212: return context.getString(R.string.sid_error_id_validation);
            // The code is passed as a format argument, so the unknown-code string must hold a
            // placeholder for it. For example, code 99 appears inside that text.
            default: return context.getString(R.string.sid_error_unknown, code);
        }
    }

    public static boolean isFatalFailure(int code) {
        // Only 15 and 22 are fatal; every other code, including unknown ones, is treated as one a
        // retry could change.
        return code == 15 || code == 22;
    }
}
