/*
 * Flow collector that routes two kinds of event. A DialogRequest hands its biometric result and
 * callback to the data holder's navigate, and a ScreenMarker publishes Boolean.TRUE to the result
 * registry. Any other value, including null, is dropped without effect. The kind field picks a
 * switch branch, but both branches are identical, and emit returns Unit.INSTANCE without
 * suspending.
 */
package app.auth2;

import app.actions.DataHolder;
import app.biometric.BiometricResult;
import app.events2.DialogRequest;
import app.flow.ValueCollector;
import app.results.ResultRecipientRegistry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class EventCollector implements ValueCollector {
    /**
     * 0 selects the first case and any other value selects the default; both do the same work.
     */
    public final int kind;
    public final DataHolder dataHolder;
    public final ResultRecipientRegistry registry;

    public EventCollector(DataHolder dataHolder, ResultRecipientRegistry resultRecipientRegistry, int i) {
        this.kind = i;
        this.dataHolder = dataHolder;
        this.registry = resultRecipientRegistry;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        BiometricResult biometricResult;
        switch (this.kind) {
            case 0:
                if (obj instanceof DialogRequest) {
                    DialogRequest request = (DialogRequest) obj;
                    // The result and the callback are read from the same request, so navigate
                    // receives a matched pair.
                    biometricResult = request.result;
                    Function1 callbackRegistry = request.callback;
                    this.dataHolder.navigate(biometricResult, callbackRegistry);
                } else if (obj instanceof ScreenMarker) {
                    // ScreenMarker has no fields, so every instance triggers the same TRUE result.
                    this.registry.publish(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                if (obj instanceof DialogRequest) {
                    DialogRequest request = (DialogRequest) obj;
                    biometricResult = request.result;
                    Function1 callbackRegistry = request.callback;
                    this.dataHolder.navigate(biometricResult, callbackRegistry);
                } else if (obj instanceof ScreenMarker) {
                    this.registry.publish(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
