/*
 * Acts as a no-argument callback over one MutableState2. kind chooses whether it writes a reset
 * value, flips a boolean, reads a value, or hands the state to a screen-level function. Reads in
 * kinds 7 to 9 refuse null by logging and throwing, while kind 19 returns whatever is stored,
 * including null.
 */
package app.camera;

import app.compose.runtime.ComposeState;
import app.compose.runtime.MutableState2;

import app.gestures.LazyGridScopeImpl;

import app.ui.state.Surface2;

import com.symelix.qwilihub.ui.sell.mall.ProductsScreenKt;
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenKt;
import com.melvadex.compose.consent.OrchestratedConsentScreenKt;
import com.melvadex.compose.selfie.OrchestratedSelfieCaptureScreenKt;
import com.melvadex.compose.selfie.enhanced.SelfieCaptureScreenEnhancedKt;

import app.text.TextEditEvent;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.geometry.PackedOffset;
import app.logging.Logger;

import app.lists.LazyListIntervalContent;

import app.controllers.PaymentController;

public final class StateValueGetter implements Function0 {
    public final int kind;
    /**
     * Only kind 5 checks this for null; every other branch dereferences it directly.
     */
    public final MutableState2 state;

    public StateValueGetter(MutableState2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Stores a fresh PackedOffset built from 0L on each call rather than reusing one
                // instance.
                PackedOffset sessionState = new PackedOffset(0L);
                this.state.setValue(sessionState);
                return Unit.INSTANCE;
            case 1:
                return ProductsScreenKt.onSearchBackClick(this.state);
            case 2:
                return CollectionPointOperatorScreenKt.expandOperatorList(this.state);
            case 3:
                return OrchestratedSelfieCaptureScreenKt.b(this.state);
            case 4:
                return SelfieCaptureScreenEnhancedKt.q(this.state);
            case 5:
                // Guards against a null state, then returns the stored value as a List; a non-List
                // value fails the cast.
                return this.state != null ? (List) ((ComposeState) this.state).getValue() : null;
            case 6:
                Object finalValue = this.state.getValue();
                ((Boolean) finalValue).getClass();
                return finalValue;
            case 7:
                Surface2 surface2 = (Surface2) this.state.getValue();
                if (surface2 != null) {
                    return surface2;
                }
                // Logs first and then throws KotlinNothingValueException, so a caller never
                // receives null from kinds 7, 8 and 9.
                Logger.error("Required value was null.");
                throw new KotlinNothingValueException();
            case 8:
                Surface2 currentSurface = (Surface2) this.state.getValue();
                if (currentSurface != null) {
                    return currentSurface;
                }
                Logger.error("Required value was null.");
                throw new KotlinNothingValueException();
            case 9:
                Surface2 storedSurface = (Surface2) this.state.getValue();
                if (storedSurface != null) {
                    return storedSurface;
                }
                Logger.error("Required value was null.");
                throw new KotlinNothingValueException();
            case 10:
                // Flips the stored flag, so true becomes false and false becomes true; a null
                // stored value throws at booleanValue.
                boolean wasMonitorBound = !((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(Boolean.valueOf(wasMonitorBound));
                return Unit.INSTANCE;
            case 11:
                boolean wasMountedA = !((Boolean) this.state.getValue()).booleanValue();
                this.state.setValue(Boolean.valueOf(wasMountedA));
                return Unit.INSTANCE;
            case 12:
                return OrchestratedConsentScreenKt.b(this.state);
            case 13:
                return OrchestratedConsentScreenKt.c(this.state);
            case 14:
                // Resets the state to a fresh TextEditEvent with empty text; kinds 15 and 16 reset
                // it to an empty string and to false.
                this.state.setValue(new TextEditEvent("", 0L, 6));
                return Unit.INSTANCE;
            case 15:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                // Wraps the stored function in a new object on each call, so repeated invocations
                // return distinct instances.
                return new LazyListIntervalContent((Function1) this.state.getValue());
            case 18:
                return new LazyGridScopeImpl((Function1) this.state.getValue());
            case 19:
                return (Surface2) this.state.getValue();
            default:
                // Calls the stored factory on every invocation and casts its result, so a factory
                // that returns another type fails here.
                Function0 stateValue = (Function0) this.state.getValue();
                return (PaymentController) stateValue.invoke();
        }
    }
}
