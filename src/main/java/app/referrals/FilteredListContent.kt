/*
 * Builds LazyColumn rows from a search query: it filters a fixed list, stores the result in a
 * shared reference and emits one row per match. The kind code chooses the item type, the query's
 * form and the fields searched: 0 is referrals, 1 agents, 2 countries, and any other value
 * activations. Items are cast to the chosen type without checks, so the list and kind must agree.
 * The query state holds a TextFieldValue for every kind except 2, where it holds a String. Since
 * this object is LazyColumn's content, each run recomputes the filter from the current query.
 */
package app.referrals

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.compose.CountryItem
import com.symelix.qwilihub.data.local.entities.ActivationData
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.data.local.entities.ReferralData
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * LazyColumn content that filters [items] by the current search query, keeps the result in
 * [filteredHolder] and lists it. [kind] selects which kind of item is searched.
 */
class FilteredListContent(
    private val queryState: MutableState<*>,
    private val filteredHolder: Ref.ObjectRef<List<Any?>>,
    private val items: List<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {

    /**
     * Secondary constructor that fixes kind to 2, the country list, and takes the holder before
     * the query state.
     */
    constructor(
        filteredHolder: Ref.ObjectRef<List<Any?>>,
        queryState: MutableState<*>,
        items: List<Any?>,
        onItemClick: (Any?) -> Unit,
    ) : this(queryState, filteredHolder, items, onItemClick, 2)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Lowercasing the query and the compared fields makes matching case-insensitive:
                // query "ANN" becomes "ann" and matches a first name of "Anne".
                val query = (queryState.value as TextFieldValue).text.lowercase()
                // An empty query keeps every item; filter also keeps the original order of the
                // items that match.
                val filteredReferrals = if (query.isEmpty()) {
                    items
                } else {
                    items.filter { item ->
                        val referral = item as ReferralData
                        // A null reference becomes an empty string, which contains only the empty
                        // query, and that case is handled above, so a null field never matches.
                        val ref = (referral.referralReference ?: "").lowercase()
                        ref.contains(query) ||
                            referral.firstName.lowercase().contains(query) ||
                            referral.lastName.lowercase().contains(query) ||
                            referral.joinDate.contains(query) ||
                            (referral.phoneNumber ?: "").lowercase().contains(query)
                    }
                }
                // The result is written to the holder before any rows are emitted, so the count
                // row and the item rows read the same list, and the caller's holder ends up with
                // the list that was shown.
                filteredHolder.element = filteredReferrals
                // Only the referral kind emits a header row, which shows the number of matches,
                // for example "3" when three referrals match.
                scope.item {
                    Text(
                        text = filteredHolder.element.size.toString(),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    )
                }
                val list = filteredHolder.element
                scope.items(list) { referral ->
                    ReferralItem(referral as ReferralData, onItemClick)
                }
            }
            1 -> {
                val query = (queryState.value as TextFieldValue).text.lowercase()
                val filteredActivations = if (query.isEmpty()) {
                    items
                } else {
                    items.filter { item ->
                        val activation = item as AgentData
                        activation.full_name.lowercase().contains(query) ||
                            activation.phone_number.contains(query) ||
                            activation.referred_by.lowercase().contains(query)
                    }
                }
                // Agents are matched on lowercased full name and referrer, and on the phone number
                // as stored.
                filteredHolder.element = filteredActivations
                val list = filteredHolder.element
                scope.items(list) { agent ->
                    AgentItem(agent as AgentData, onItemClick)
                }
            }
            2 -> {
                // Here the state holds a plain String. Matching lowercases with the default
                // locale, while the other kinds use lowercase(), which uses the root locale.
                val query = queryState.value as String
                val filtered = if (query.isEmpty()) {
                    items
                } else {
                    items.filter { item ->
                        val country = item as CountryItem
                        country.name.lowercase(Locale.getDefault())
                            .contains((queryState.value as String).lowercase(Locale.getDefault()))
                    }
                }
                filteredHolder.element = filtered
                val list = filteredHolder.element
                scope.items(list) { country ->
                    CountryRow(country as CountryItem, onItemClick)
                }
            }
            else -> {
                // Names and the notification email are lowercased before matching. Serial number,
                // MSISDN, statuses and request reference are compared as stored against the
                // lowercased query.
                val query = (queryState.value as TextFieldValue).text.lowercase()
                val filtered = if (query.isEmpty()) {
                    items
                } else {
                    items.filter { item ->
                        val s = item as ActivationData
                        s.simSerialNumber.contains(query) ||
                            (s.simMsisdn ?: "").contains(query) ||
                            (s.simMsisdnStatus ?: "").contains(query) ||
                            (s.simRicaStatus ?: "").contains(query) ||
                            (s.requestActivationReference ?: "").contains(query) ||
                            s.customerFirstName.lowercase().contains(query) ||
                            s.customerLastName.lowercase().contains(query) ||
                            s.customerNotificationMsisdn.contains(query) ||
                            (s.customerNotificationEmail ?: "").lowercase().contains(query)
                    }
                }
                filteredHolder.element = filtered
                val list = filteredHolder.element
                scope.items(list) { activation ->
                    ActivationItem(activation as ActivationData, onItemClick)
                }
            }
        }
    }
}
