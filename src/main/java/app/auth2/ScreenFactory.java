/*
 * Zero-argument factory whose kind picks a single value to return. Many kinds return Unit. Others
 * return new config, state or model objects, results from crypto and loader helpers, a shape, or a
 * ktor WeekDay enum serializer for any kind outside 0 to 28. Kind 4 returns null and kind 10
 * throws instead of returning.
 */
package app.auth2;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.CompositionLocalRef;
import app.config.PairConfig;
import app.config.PairSpec;
import app.layout.IntPair;
import app.model.EmptyModel;
import app.shapes.Shapes;
import app.state.IntCell;
import app.ui.IntBox;
import app.ui.IntHolder;
import app.viewmodel.OwnerLocals;
import com.melvadex.security.crypto.LanreNixCryptoError;
import com.melvadex.security.crypto.LanreNixCryptoManager;
import com.melvadex.security.loader.LanreNixLoader;
import io.ktor.util.date.WeekDay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.EnumsKt;

public final class ScreenFactory implements Function0 {
    public final int kind;

    public ScreenFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        Unit exact = Unit.INSTANCE;
        // Kinds 1, 2, 9, 24 and 26 build a new object on each call, while kinds 0, 11, 12, 16 to
        // 23, 25 and 28 all return the shared Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return exact;
            case 1:
                return new PairConfig(new IntHolder(2), new IntBox(2), null, null, 28);
            case 2:
                return new PairSpec(new IntHolder(4), new IntBox(4), 28);
            case 3:
                // Kinds 3 and 13 both return boxed Integers, 3 and 2 respectively; kind 13 relies
                // on autoboxing of the int literal.
                return Integer.valueOf(3);
            case 4:
                CompositionLocalRef ownerLocal = OwnerLocals.owner;
                // Kind 4 yields null, so any consumer of this kind must accept a null value.
                return null;
            case 5:
                return LanreNixCryptoError.a();
            case 6:
                return LanreNixCryptoError.DeriveKeyError.b();
            case 7:
                return LanreNixCryptoError.EncodingError.b();
            case 8:
                return LanreNixCryptoManager.a();
            case 9:
                return new IntCell(0);
            case 10:
                // Kind 10 never returns; invoking it always raises IllegalStateException, which
                // signals that no saved-state registry owner was provided.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 11:
                return exact;
            case 12:
                return exact;
            case 13:
                return 2;
            case 14:
                return LanreNixLoader.a();
            case 15:
                return ComposeHelpers.of("");
            case 16:
                return exact;
            case 17:
                return exact;
            case 18:
                return exact;
            case 19:
                return exact;
            case 20:
                return exact;
            case 21:
                return exact;
            case 22:
                return exact;
            case 23:
                return exact;
            case 24:
                return new IntPair(0, 0);
            case 25:
                return exact;
            case 26:
                return new EmptyModel();
            case 27:
                return Shapes.create(9);
            case 28:
                return exact;
            default:
                // Any kind above 28, or any negative kind, lands here and gets a serializer for
                // the WeekDay enum built from WeekDay.values().
                return EnumsKt.createSimpleEnumSerializer("io.ktor.util.date.WeekDay", WeekDay.values());
        }
    }
}
