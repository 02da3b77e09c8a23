/*
 * Handles incoming WebMessage callbacks. It reads each message's string data, logs it, and parses
 * it with the JsonConverter in bridge.first into a PaymentResult. A non-null result is passed to
 * CheckoutActivity.i, with bridge.second as the activity.
 */
package app.webkit.compat;

import android.util.Log;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import com.norbedor.checkout.ui.CheckoutActivity;
import com.squareup.moshi.JsonDataException;

import data.TaggedHolder;

import json.JsonConverter;

import payment.PaymentResult;

public final class MessageCallbackAdapter extends WebMessagePort.WebMessageCallback {
    public final TaggedHolder bridge;

    public MessageCallbackAdapter(TaggedHolder bridge) {
        this.bridge = bridge;
    }

    @Override public void onMessage(WebMessagePort port, WebMessage message) {
        // Messages with null data are skipped entirely.
        final String jsonRaw = (String) WebMessagePortAdapter.convertMessage(message).data;
        if (jsonRaw != null) {
            try {
                Log.i("CheckoutActivity", jsonRaw);
                PaymentResult callback = ((PaymentResult)((JsonConverter) this.bridge.first).fromJson(jsonRaw));
                if (callback != null)
                    CheckoutActivity.i((CheckoutActivity) this.bridge.second, callback);
            } catch (JsonDataException ex) {
                // Only JsonDataException is caught and logged here; other exceptions from fromJson
                // propagate to the caller.
                Log.e("CheckoutActivity", ex.getMessage(), ex);
            }
        }
    }
}
