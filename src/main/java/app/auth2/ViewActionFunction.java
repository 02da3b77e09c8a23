/*
 * Zero-argument action whose three untyped slots are cast according to kind. Kind 0 reports a
 * question's id and chosen option value to a two-argument callback. Kind 1 clears a view's focus
 * and then passes the third slot to a one-argument callback. Kind 2 builds a
 * DescriptorTypeConstructor. A slot holding the wrong type for its kind throws ClassCastException
 * when invoked.
 */
package app.auth2;

import android.view.View;
import app.reflect.DescriptorTypeConstructor;
import com.symelix.qwilihub.data.remote.json.Question;
import com.symelix.qwilihub.data.remote.json.QuestionOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ViewActionFunction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewActionFunction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function2) this.first).invoke(((Question) this.second).getId(), ((QuestionOption) this.third).getValue());
                return Unit.INSTANCE;
            case 1:
                ((View) this.first).clearFocus();
                ((Function1) this.second).invoke(this.third);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 lands here and reads the slots in the order the
                // second constructor fills them: third as the descriptor, first as the storage
                // manager and second as the loop checker.
                return new DescriptorTypeConstructor((AbstractTypeParameterDescriptor) this.third, (StorageManager) this.first, (SupertypeLoopChecker) this.second);
        }
    }

    public ViewActionFunction(AbstractTypeParameterDescriptor descriptor, StorageManager storageManager, SupertypeLoopChecker loopChecker) {
        // Fixes kind to 2, so invoke always takes the default branch for objects built through
        // this constructor.
        this.kind = 2;
        this.third = descriptor;
        this.first = storageManager;
        this.second = loopChecker;
    }
}
