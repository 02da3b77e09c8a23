/*
 * A string callback that builds a new value from its argument and view-model state, then hands the
 * result to viewModel.mediator.k. classId picks how the value is built.
 */
package payment3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InputAppendHandler implements Function1 {
    public final int classId;
    public final PaymentViewModel viewModel;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String num = (String) obj;
        // classId 0 puts the argument before inputText's value. Any other id puts the argument
        // after qrUrl's value.
        switch (this.classId) {
            case 0:
                // For example, argument "5" with an inputText value of "12" gives "512".
                String concat = num + this.viewModel.inputText.d();
                this.viewModel.mediator.k(concat);
                return Unit.a;
            default:
                StringBuilder append = new StringBuilder().append(this.viewModel.qrUrl.d()).append(num);
                this.viewModel.mediator.k(append.toString());
                return Unit.a;
        }
    }

    /**
     * The mode is fixed at construction and is never changed afterwards.
     */
    public InputAppendHandler(PaymentViewModel paymentViewModel, int i) {
        this.classId = i;
        this.viewModel = paymentViewModel;
    }
}
