/*
 * A no-argument callback that runs one of three actions on the Context it holds, chosen by
 * classId: id 0 returns the result of OrderDetailsScreenKt.openWhatsAppChat, id 1 opens this app's
 * system settings page and returns Unit, and any other id returns the result of fc.n_2.q.
 */
package com.symelix.qwilihub.ui.sell.mall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppSettingsAction implements Function0 {
    public final int classId;
    public final Context context;

    @Override
    public final Object invoke() {
        Object result;
        int i = this.classId;
        Context context = this.context;
        Unit unit = Unit.INSTANCE;
        // Any id other than 0 or 1, negatives included, takes the default branch, so no id value
        // makes this switch throw.
        switch (i) {
            case 0:
                result = OrderDetailsScreenKt.openWhatsAppChat(context);
                break;
            case 1:
                // Opens the system details page of this app
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", context.getPackageName(), null)));
                result = unit;
                break;
            default:
                result = fc.n_2.q(context);
                break;
        }
        return result;
    }

    public AppSettingsAction(Context context, int classId) {
        this.classId = classId;
        this.context = context;
    }
}
