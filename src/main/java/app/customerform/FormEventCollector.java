/*
 * Collects form events one at a time and routes each by its concrete `LayoutSpec` subtype: toggle
 * events go to the optional listener, clear events to `StringBuilderAppender.clearFocus`, field
 * keys to one of five stored fields, and empty events to the view model. Both kinds share this
 * routing and differ only in which key strings they recognise and which field each key selects.
 * Each handled event returns `Unit.a`; an unknown subtype throws.
 */
package app.customerform;

import app.util.StringBuilderAppender;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.ui.compose.BooleanSpec;
import app.ui.compose.ClearEvent;
import app.ui.compose.EmptySpec;
import app.ui.compose.LayoutSpec;
import app.ui.compose.TextFieldKey;

// Kind 0 handles the customer detail fields, any other kind the card payment fields
public final class FormEventCollector implements lx.j {
    /**
     * 0 selects the customer-detail key set; any other value selects the card-payment key set.
     */
    public final int kind;
    /**
     * Despite the card-related names, kind 0 also reuses these five fields for customer keys, such
     * as `SIM_SERIAL` for this field and `FIRST_NAME` for the card number field.
     */
    public final s3.r_2 amountField;
    /**
     * May be null; toggle events are then dropped without error.
     */
    public final o4.e3_2 listener;
    public final s3.r_2 cardCvvField;
    public final s3.r_2 cardNumberField;
    public final s3.r_2 expiryMonthField;
    public final s3.r_2 expiryYearField;
    /**
     * Used both for clearing focus and, cast to `s3.m_2`, for handling empty events, so it must be
     * an `s3.m_2` if an `EmptySpec` can arrive.
     */
    public final s3.i_2 viewModel;

    public FormEventCollector(o4.e3_2 listener, s3.i_2 viewModel, s3.r_2 amountField, s3.r_2 cardNumberField, s3.r_2 expiryMonthField, s3.r_2 expiryYearField, s3.r_2 cardCvvField, int i) {
        this.kind = i;
        this.listener = listener;
        this.viewModel = viewModel;
        this.amountField = amountField;
        this.cardNumberField = cardNumberField;
        this.expiryMonthField = expiryMonthField;
        this.expiryYearField = expiryYearField;
        this.cardCvvField = cardCvvField;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                LayoutSpec layoutSpec2 = (LayoutSpec) obj;
                // An enabled toggle calls `b()` on the listener, and a disabled one calls `a()`;
                // both require the listener to be an `o4.x1_2`.
                if (layoutSpec2 instanceof BooleanSpec) {
                    boolean z = ((BooleanSpec) layoutSpec2).enabled;
                    o4.e3_2 toggleCallback = this.listener;
                    if (z) {
                        if (toggleCallback != null) {
                            ((o4.x1_2) toggleCallback).b();
                        }
                    } else if (toggleCallback != null) {
                        ((o4.x1_2) toggleCallback).a();
                    }
                } else if (layoutSpec2 instanceof ClearEvent) {
                    StringBuilderAppender.clearFocus(this.viewModel);
                } else if (layoutSpec2 instanceof TextFieldKey) {
                    String str = ((TextFieldKey) layoutSpec2).textFieldKey;
                    // Keys not listed are silently ignored. A null key throws
                    // `NullPointerException`, because a switch on a String rejects null.
                    switch (str) {
                        // Customer keys map onto the card-named fields: `SIM_SERIAL` goes to
                        // amount, `FIRST_NAME` to card number, `LAST_NAME` to expiry month,
                        // `CUSTOMER_EMAIL` to CVV and `CUSTOMER_PHONE` to expiry year.
                        case "SIM_SERIAL":
                            s3.r_2.b(this.amountField);
                            break;
                        case "FIRST_NAME":
                            s3.r_2.b(this.cardNumberField);
                            break;
                        case "LAST_NAME":
                            s3.r_2.b(this.expiryMonthField);
                            break;
                        case "CUSTOMER_EMAIL":
                            s3.r_2.b(this.cardCvvField);
                            break;
                        case "CUSTOMER_PHONE":
                            s3.r_2.b(this.expiryYearField);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Only the four handled subtypes are accepted. A new `LayoutSpec` subtype
                    // reaching here throws unless a branch is added for it.
                    if (!(layoutSpec2 instanceof EmptySpec)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ((s3.m_2) this.viewModel).g(6);
                }
                return Unit.a;
            default:
                // Same routing as kind 0, except the key names match the field names directly.
                LayoutSpec layoutSpec3 = (LayoutSpec) obj;
                if (layoutSpec3 instanceof BooleanSpec) {
                    boolean z2 = ((BooleanSpec) layoutSpec3).enabled;
                    o4.e3_2 toggleCallback2 = this.listener;
                    if (z2) {
                        if (toggleCallback2 != null) {
                            ((o4.x1_2) toggleCallback2).b();
                        }
                    } else if (toggleCallback2 != null) {
                        ((o4.x1_2) toggleCallback2).a();
                    }
                } else if (layoutSpec3 instanceof ClearEvent) {
                    StringBuilderAppender.clearFocus(this.viewModel);
                } else if (layoutSpec3 instanceof TextFieldKey) {
                    String str2 = ((TextFieldKey) layoutSpec3).textFieldKey;
                    switch (str2) {
                        case "EXPIRY_YEAR":
                            s3.r_2.b(this.expiryYearField);
                            break;
                        case "CARD_CVV":
                            s3.r_2.b(this.cardCvvField);
                            break;
                        case "EXPIRY_MONTH":
                            s3.r_2.b(this.expiryMonthField);
                            break;
                        case "CARD_NUMBER":
                            s3.r_2.b(this.cardNumberField);
                            break;
                        case "AMOUNT":
                            s3.r_2.b(this.amountField);
                            break;
                        default:
                            break;
                    }
                } else {
                    // As in kind 0, an unrecognised event subtype throws instead of being ignored.
                    if (!(layoutSpec3 instanceof EmptySpec)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    ((s3.m_2) this.viewModel).g(6);
                }
                return Unit.a;
        }
    }
}
