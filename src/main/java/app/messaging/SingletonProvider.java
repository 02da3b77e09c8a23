/*
 * Supplies one object per call to get, chosen by the id fixed at construction and built from the
 * value in holder.b. Id 0 yields Boolean.FALSE, id 1 constructs a new MediaHelper around the host
 * on every call, and any other id builds its result from a Context.
 */
package app.messaging;

import android.content.Context;

import media.MediaHelper;

public final class SingletonProvider implements tr.b_2 {
    public final int id;
    public final tr.c_2 holder;

    public SingletonProvider(tr.c_2 holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // Reading configurationSet requires holder.b to be a SendMoneyContinuation,
                // otherwise the cast throws.
                ConfigurationSet configurationSet = ((SendMoneyContinuation) this.holder.b).configurationSet;
                return Boolean.FALSE;
            case 1:
                i.l_2 host = (i.l_2) this.holder.b;
                return new MediaHelper(host);
            default:
                Context context = (Context) this.holder.b;
                return new v.l1_2(context).b();
        }
    }
}
