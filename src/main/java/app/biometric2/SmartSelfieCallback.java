/*
 * A Function1 whose kind picks one of four handlers for SmartSelfie responses or integer codes.
 * Each handler writes to the view model's detailsFlow or starts a ProfileTask through
 * runCoroutine, or both, and then sends a boolean to the ResultRecipientRegistry. TRUE is sent
 * after a response (kinds 0 and 2) and FALSE after a code (kind 1 and any other kind). The two
 * constructors differ only in argument order and set the same fields.
 */
package app.biometric2;

import com.melvadex.models.v2.SmartSelfieResponse;
import com.melvadex.models.v2.SmartSelfieStatus;

import flow.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import result.ResultRecipientRegistry;

import app.ui.compose.IdleState;
import app.ui.compose.SuccessState;

public final class SmartSelfieCallback implements Function1 {
    public final int kind;
    public final ProfileViewModel viewModel;
    public final ResultRecipientRegistry callback;

    public SmartSelfieCallback(
        ProfileViewModel viewModel,
        ResultRecipientRegistry callback,
        int kind
    ) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public SmartSelfieCallback(
        ResultRecipientRegistry callback,
        ProfileViewModel viewModel,
        int kind
    ) {
        this.kind = kind;
        this.callback = callback;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
        case 0:
        SmartSelfieResponse it = (SmartSelfieResponse) value;

        // A null response leaves detailsFlow untouched, but TRUE is still sent below.
        if (it != null) {
            MutableState state = this.viewModel.detailsFlow;
            SmartSelfieStatus status = it.getStatus();
            SuccessState result;

            // Approved becomes SuccessOutcome; every other status becomes AuthenticationFailed.
            switch (status) {
            case Approved:
                result = new SuccessState(SuccessOutcome.INSTANCE);
                break;
            default:
                result = new SuccessState(new AuthenticationFailed());
                break;
            }

            state.updateState(null, result);
        }

        this.callback.send(Boolean.TRUE);
        return Unit.INSTANCE;
        case 1:
        // Unboxes the code, so a null value would throw NullPointerException.
        int it1 = (Integer) value;
        ProfileViewModel viewModel1 = this.viewModel;

        switch (it1) {
        // Only code 2211 starts ProfileTask variant 2, and it leaves detailsFlow as it is; any
        // other code records AuthenticationFailed.
        case 2211:
            ProfileTask block = new ProfileTask(viewModel1, null, 2);
            viewModel1.runCoroutine(block);
            break;
        default:
            MutableState state = viewModel1.detailsFlow;
            SuccessState state1 = new SuccessState(new AuthenticationFailed());
            state.updateState(null, state1);
        }

        this.callback.send(Boolean.FALSE);
        return Unit.INSTANCE;
        case 2:
        SmartSelfieResponse it2 = (SmartSelfieResponse) value;

        if (it2 != null) {
            MutableState state3 = this.viewModel.detailsFlow;
            SmartSelfieStatus status2 = it2.getStatus();
            SuccessState state4;

            // Unlike kind 0, this kind tells statuses apart: Approved maps to ApprovedStatus,
            // Rejected to RejectedStatus, and anything else to UnknownStatus.
            switch (status2) {
            case Approved:
                state4 = new SuccessState(ApprovedStatus.INSTANCE);
                break;
            case Rejected:
                state4 = new SuccessState(RejectedStatus.INSTANCE);
                break;
            default:
                state4 = new SuccessState(UnknownStatus.INSTANCE);
                break;
            }

            state3.updateState(null, state4);
            // Resets detailsFlow to IdleState straight after the outcome, so the outcome is never
            // the flow's lasting value.
            state3.updateState(null, IdleState.INSTANCE);
        }

        this.callback.send(Boolean.TRUE);
        return Unit.INSTANCE;
        default:
        int it3 = (Integer) value;
        SuccessState state7;
        MutableState state6 = this.viewModel.detailsFlow;

        switch (it3) {
        // Code 2209 both starts ProfileTask variant 3 and records ApprovedStatus; every other code
        // records RejectedStatus.
        case 2209:
            ProfileTask block2 = new ProfileTask(this.viewModel, null, 3);
            this.viewModel.runCoroutine(block2);
            state7 = new SuccessState(ApprovedStatus.INSTANCE);
            break;
        default:
            state7 = new SuccessState(RejectedStatus.INSTANCE);
        }

        state6.updateState(null, state7);
        this.callback.send(Boolean.FALSE);
        return Unit.INSTANCE;
        }
    }
}
