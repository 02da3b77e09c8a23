/*
 * Turns one incoming state value into a call on a shared two-argument callback, picking the field
 * constant by the integer kind fixed at construction. For most kinds the value is cast to u_2 and
 * then to v_2, the field constant and the result of c() are passed to the callback, and Unit is
 * returned. Kinds 5 to 9 instead pass the callback and the value to top-level functions of the
 * order-type, collection-point and delivery-address screens and return whatever those return.
 */
package app.callbacks

import app.airtime.AirtimeField
import app.checkout.CheckoutField
import app.electricity.ElectricityField
import app.form.FormField
import app.form.PromoField
import app.leads.LeadField
import app.phone2.AmountField
import app.phone2.PhoneField
import app.promo.PromoCodeField
import app.recipient.RecipientAmountField
import com.symelix.qwilihub.ui.sell.mall.OrderTypeScreenKt
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenKt
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressScreenKt
import belralio.PointsAmountField
import belralio.PointsField
import s3.u_2
import s3.v_2

/**
 * Reports a focus change of one form field to [callback] as (field, focused flag);
 * [kind] selects the field.
 */
class FieldFocusCallback(
    @JvmField val kind: Int,
    @JvmField val callback: Function2<Any?, Any?, Any?>
) : Function1<Any?, Any?> {

    /**
     * Called with one state value, which must be a u_2 that is also a v_2; any other type throws
     * ClassCastException, and null throws too because both cast targets are non-null.
     */
    override fun invoke(value: Any?): Any? {
        // Kind is a val set in the constructor, so one instance always takes the same branch;
        // kinds 0 to 28 each have their own branch and every other value, negatives included,
        // falls to else.
        when (kind) {
            0 -> {
                val state = value as u_2
                // Kinds 0 to 3 report the OnBoardFields constants; the callback's own return value
                // is dropped and Unit is returned.
                callback.invoke(OnBoardFields.NAME, (state as v_2).c())
                return Unit
            }

            1 -> {
                val state = value as u_2
                callback.invoke(OnBoardFields.SURNAME, (state as v_2).c())
                return Unit
            }

            2 -> {
                val state = value as u_2
                callback.invoke(OnBoardFields.PHONE, (state as v_2).c())
                return Unit
            }

            3 -> {
                val state = value as u_2
                callback.invoke(OnBoardFields.REFERRAL_CODE, (state as v_2).c())
                return Unit
            }

            4 -> {
                val state = value as u_2
                // Kind 4 is the only branch using CheckoutField.
                callback.invoke(CheckoutField.AMOUNT, (state as v_2).c())
                return Unit
            }

            // Kinds 5 to 9 leave all further work to the screen function and return its result, so
            // the return value here need not be Unit.
            5 -> return OrderTypeScreenKt.onPrimaryFieldFocusChanged(callback, value as u_2)

            // Kinds 5 and 6 both go to the order-type screen, split into its primary and secondary
            // handlers.
            6 -> return OrderTypeScreenKt.onSecondaryFieldFocusChanged(callback, value as u_2)

            7 -> return CollectionPointScreenKt.onFieldFocusChanged(callback, value as u_2)

            // Kinds 8 and 9 split the delivery-address screen the same way as kinds 5 and 6 do.
            8 -> return DeliveryAddressScreenKt.onPrimaryFieldFocusChanged(callback, value as u_2)

            9 -> return DeliveryAddressScreenKt.onSecondaryFieldFocusChanged(callback, value as u_2)

            10 -> {
                val state = value as u_2
                // Kinds 10 to 12 report lead fields in the name, surname, phone order used by
                // kinds 0 to 2.
                callback.invoke(LeadField.NAME, (state as v_2).c())
                return Unit
            }

            11 -> {
                val state = value as u_2
                callback.invoke(LeadField.SURNAME, (state as v_2).c())
                return Unit
            }

            12 -> {
                val state = value as u_2
                callback.invoke(LeadField.PHONE, (state as v_2).c())
                return Unit
            }

            13 -> {
                val state = value as u_2
                // Kinds 13 to 16 cover the FormField constants; kind 17 reports PromoField from
                // the same package.
                callback.invoke(FormField.NAME, (state as v_2).c())
                return Unit
            }

            14 -> {
                val state = value as u_2
                callback.invoke(FormField.SURNAME, (state as v_2).c())
                return Unit
            }

            15 -> {
                val state = value as u_2
                callback.invoke(FormField.EMAIL, (state as v_2).c())
                return Unit
            }

            16 -> {
                val state = value as u_2
                callback.invoke(FormField.ID_NUMBER, (state as v_2).c())
                return Unit
            }

            17 -> {
                val state = value as u_2
                callback.invoke(PromoField.PROMO_OR_REFERRAL, (state as v_2).c())
                return Unit
            }

            18 -> {
                val state = value as u_2
                // Kinds 18 to 20 report meter number, amount and recipient, in that order.
                callback.invoke(ElectricityField.METER_NUMBER, (state as v_2).c())
                return Unit
            }

            19 -> {
                val state = value as u_2
                callback.invoke(ElectricityField.AMOUNT, (state as v_2).c())
                return Unit
            }

            20 -> {
                val state = value as u_2
                callback.invoke(ElectricityField.RECIPIENT, (state as v_2).c())
                return Unit
            }

            21 -> {
                val state = value as u_2
                callback.invoke(PromoCodeField.PROMO_CODE, (state as v_2).c())
                return Unit
            }

            22 -> {
                val state = value as u_2
                // Kinds 22 and 23 put amount before recipient, like the electricity branches.
                callback.invoke(AirtimeField.AMOUNT, (state as v_2).c())
                return Unit
            }

            23 -> {
                val state = value as u_2
                callback.invoke(AirtimeField.RECIPIENT, (state as v_2).c())
                return Unit
            }

            24 -> {
                val state = value as u_2
                callback.invoke(PhoneField.PHONE, (state as v_2).c())
                return Unit
            }

            25 -> {
                val state = value as u_2
                callback.invoke(AmountField.AMOUNT, (state as v_2).c())
                return Unit
            }

            26 -> {
                val state = value as u_2
                // Kinds 26 and 27 use the two field types from the belralio package.
                callback.invoke(PointsField.PHONE, (state as v_2).c())
                return Unit
            }

            27 -> {
                val state = value as u_2
                callback.invoke(PointsAmountField.AMOUNT, (state as v_2).c())
                return Unit
            }

            28 -> {
                val state = value as u_2
                // Kind 28 and the else branch share RecipientAmountField, recipient first.
                callback.invoke(RecipientAmountField.RECIPIENT, (state as v_2).c())
                return Unit
            }

            else -> {
                // Any unmatched kind lands here, so kind 29 or -1 reports
                // RecipientAmountField.AMOUNT instead of failing; a new field needs its own
                // numbered branch above this one.
                val state = value as u_2
                callback.invoke(RecipientAmountField.AMOUNT, (state as v_2).c())
                return Unit
            }
        }
    }
}
