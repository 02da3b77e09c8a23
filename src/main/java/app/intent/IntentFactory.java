/*
 * Abstract pair of conversions between an object and an Android Intent; wrap returns null unless a
 * subclass overrides it.
 */
package app.intent;

import app.compose.runtime.TaskDispatcher;

import android.content.Context;
import android.content.Intent;

public abstract class IntentFactory {
    public TaskDispatcher wrap(Context context, Object obj) {
        return null;
    }

    public abstract Intent create(Context context, Object obj);

    public abstract Object parse(Intent intent, int i);
}
