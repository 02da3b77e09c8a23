/*
 * Supplies a localized error string on demand from the view model's resources. Both index values
 * resolve R.string.error_general, so the index chosen at construction does not change the result.
 */
package app.airtime2;

import com.symelix.qwilihub.R;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageProvider implements Function0 {
    public final int index;
    public final GlobalQuoteViewModel host;

    public ErrorMessageProvider(GlobalQuoteViewModel globalQuoteViewModel, int i) {
        this.index = i;
        this.host = globalQuoteViewModel;
    }

    @Override
    public final Object invoke() {
        // The string is looked up on every invocation rather than cached.
        switch (this.index) {
            case 0:
                GlobalQuoteViewModel globalQuoteViewModel = this.host;
                return globalQuoteViewModel.resources.getString(R.string.error_general);
            default:
                GlobalQuoteViewModel globalQuoteViewModel2 = this.host;
                return globalQuoteViewModel2.resources.getString(R.string.error_general);
        }
    }
}
