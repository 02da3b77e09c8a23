/*
 * Turns a SetupViewModel and a fixed index into a click action that sends one guidance event to
 * the view model's onInteraction and returns Unit.
 */
package app.dispatch2;

import app.di2.GuidanceEvent;
import app.di2.SetupViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuidanceAction implements Function0 {
    public final int caseIndex;
    public final SetupViewModel viewModel;

    public GuidanceAction(SetupViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mapping: 0 and 3 finish guidance, 4 goes to the previous tip, and 1, 2 and any other
        // index advance to the next tip.
        switch (caseIndex) {
            case 0:
                viewModel.onInteraction(GuidanceEvent.FinishGuidance);
                return Unit.INSTANCE;

            case 1:
                viewModel.onInteraction(GuidanceEvent.GoToNextTip);
                return Unit.INSTANCE;

            case 2:
                viewModel.onInteraction(GuidanceEvent.GoToNextTip);
                return Unit.INSTANCE;

            case 3:
                viewModel.onInteraction(GuidanceEvent.FinishGuidance);
                return Unit.INSTANCE;

            case 4:
                viewModel.onInteraction(GuidanceEvent.GoToPrevious);
                return Unit.INSTANCE;

            default:
                viewModel.onInteraction(GuidanceEvent.GoToNextTip);
                return Unit.INSTANCE;
        }
    }
}
