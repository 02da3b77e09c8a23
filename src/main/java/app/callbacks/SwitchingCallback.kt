/*
 * Routes one untyped argument to one of many behaviours, chosen by the id fixed at construction.
 * Most branches cast the input to the type they expect, then either call callback with it or with
 * a value taken from it, hand callback to a helper, or wrap input and callback in a new object
 * that they return. An input of the wrong type for the id throws ClassCastException.
 */
package app.callbacks

import android.view.View
import app.actions.PopUpToHelper
import app.binding.BindingUtils
import app.events.EventPayload
import app.events2.LabeledValue
import app.money.StringHelper
import app.render.FlowMapper
import app.render.FlowSource
import app.results.ResultWrapper
import app.search.BusSearchEvents
import app.search.Constraints
import app.work.EventWrapper
import com.symelix.qwilihub.R
import com.symelix.qwilihub.ui.sell.mall.collection.selectSuburb
import com.symelix.qwilihub.ui.sell.mall.delivery.onSuggestionSelected
import com.symelix.qwilihub.ui.sell.mall.toggleSelectionAction
import com.melvadex.compose.selfie.enhanced.o
import com.melvadex.models.LanreNixException
import com.melvadex.results.DocumentVerificationResult
import com.melvadex.results.LanreNixResult
import timber.log.Timber

/** Single-argument callback whose behaviour is selected by [id]. */
class SwitchingCallback(val callback: (Any?) -> Any?, val id: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Ids 0, 5, 6 and 11 behave the same: they forward the Boolean and return Unit, whatever
        // callback returns.
        return when (id) {
            0 -> { callback(input as Boolean); Unit }
            1 -> toggleSelectionAction(callback, input as Boolean)
            2 -> selectSuburb(callback, input as LabeledValue)
            3 -> callback.onSuggestionSelected(input as LabeledValue)
            4 -> o(callback, input as Boolean)
            5 -> { callback(input as Boolean); Unit }
            6 -> { callback(input as Boolean); Unit }
            7 -> {
                val result = input as LanreNixResult<*>
                // Success logs the document and reports true. Error logs the throwable, which
                // becomes null if it is not a LanreNixException, and reports false.
                when (result) {
                    is LanreNixResult.Success -> {
                        val doc = result.data as DocumentVerificationResult
                        Timber.a.a("Verification succeeded: $doc")
                        doc.component1()
                        doc.component2()
                        doc.component3()
                        doc.component4()
                        doc.component5()
                        callback(true)
                    }
                    is LanreNixResult.Error -> {
                        val e = result.throwable as? LanreNixException
                        Timber.a.l(e, "Failed to verify: $e")
                        callback(false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            8 -> { callback(EventWrapper(input as EventPayload)); Unit }
            9 -> {
                // Callback's result is cast to l3.f_2 and returned. Before that, the shared
                // l3.k_2.d is replaced while holding the lock on l3.k_2.c, so writers that take
                // the same lock do not interleave.
                val entry = callback(input as l3.j) as l3.f_2
                synchronized(l3.k_2.c) {
                    l3.k_2.d = l3.k_2.d.t(entry.g())
                }
                entry
            }
            // Unlike most branches, this one returns callback's own result.
            10 -> callback(input as Long)
            11 -> { callback(input as Boolean); Unit }
            12 -> {
                val labeledValue = input as LabeledValue
                callback(labeledValue.second); Unit
            }
            13 -> {
                val labeledValue = input as LabeledValue
                callback(labeledValue.first); Unit
            }
            14 -> {
                val source = input as FlowSource
                // The mapper is returned and callback is not invoked here; callback only goes into
                // the mapper.
                val mapper = FlowMapper(source, callback)
                mapper
            }
            15 -> {
                val view = input as View
                // A view with no tag under this key gives null, and the cast to non-null h9.a then
                // throws.
                val tag = view.getTag(R.id.binding_reference)
                callback(tag as h9.a); Unit
            }
            // This id never returns normally; it throws whatever BindingUtils.castFailure builds
            // from the input.
            16 -> throw BindingUtils.castFailure(input)
            17 -> {
                val s = input as String
                callback(s); Unit
            }
            18 -> {
                val s = input as String
                callback(s); Unit
            }
            19 -> {
                val s = input as String
                // Unlike ids 17 and 18, which forward the string unchanged, this one passes it
                // through StringHelper.removeWhitespace first.
                callback(StringHelper.removeWhitespace(s)); Unit
            }
            20 -> {
                val constraints = input as Constraints
                val busSearchEvents = BusSearchEvents(constraints, callback)
                busSearchEvents
            }
            21 -> {
                val resultWrapper = input as ResultWrapper
                // Callback runs only on success, and then always with true; an unsuccessful result
                // produces no call.
                if (resultWrapper.isSuccessful()) {
                    callback(true)
                }
                Unit
            }
            else -> {
                // Any id outside 0–21, including negative ones, ends up here and expects an
                // x7.f0_2.
                val builder = input as x7.f0_2
                val popUpToHelper = PopUpToHelper(builder)
                callback(popUpToHelper); Unit
            }
        }
    }
}
