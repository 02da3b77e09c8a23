/*
 * Performs one of twenty-five actions on a single receiver object, chosen by the integer opcode,
 * using the one string argument held by the instance. The receiver's type depends on the opcode.
 * Opcode 0 combines two strings. Opcodes 1 to 13 update navigation bindings or text and web views.
 * Opcodes 14 to 17 change rows in the cards table, and every higher or unmatched opcode reads rows
 * from a SqlConnection into entity objects. Writes and view updates return Unit, while queries
 * return a list, a single entity or null. Instances hold no mutable state, so one dispatcher can
 * be invoked any number of times with different receivers.
 */
package app.dispatch3

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.webkit.WebView
import android.widget.TextView
import app.booking.LazyValueSupplier
import app.core2.CommonUtils
import app.navigation.BindingHelpers
import app.navigation.NavigationAction
import app.navigation.NavigationController
import app.navigation.NavigationKeys
import app.navigation.NavigationScope
import app.navigation.PropertyHolder
import app.sql.SqlConnection
import app.support2.AppUtils
import app.text.SpannableUtils
import app.widget.AppTextView
import c1.b0_2
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import com.symelix.qwilihub.data.local.entities.DataPackage
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.local.entities.LocationInfo
import com.symelix.qwilihub.data.local.entities.MarketingCampaign

// Applies the string argument to the receiver in the way selected by the opcode.
class ActionDispatcher(@JvmField val argument: String, @JvmField val opcode: Int) : (Any?) -> Any? {
    /**
     * Each branch first casts the receiver to the type it needs, so passing the wrong kind of
     * object for an opcode throws before any side effect happens.
     */
    override fun invoke(receiver: Any?): Any? = when (opcode) {
        // The argument is the left string and the receiver is the right string; the receiver must
        // be a non-null String.
        0 -> {
            val lhs = argument
            val rhs = receiver as String
            // When ActivationOwner.isBlankText accepts the receiver, the longer of the two strings
            // is returned and a tie keeps the receiver. For example, a receiver of length 3 and an
            // argument of length 5 yield the argument. Otherwise the two are joined through
            // CommonUtils.concat2 with the argument first.
            if (ActivationOwner.isBlankText(rhs)) {
                if (rhs.length >= lhs.length) rhs else lhs
            } else {
                CommonUtils.concat2(lhs, rhs)
            }
        }
        // Sets the label and caps it at five lines; opcodes 2 and 10 run these same steps.
        1 -> {
            receiver as NavigationScope
            BindingHelpers.setLabel(receiver, argument)
            BindingHelpers.setMaxLines(receiver, 5)
            Unit
        }
        2 -> {
            receiver as NavigationScope
            BindingHelpers.setLabel(receiver, argument)
            BindingHelpers.setMaxLines(receiver, 5)
            Unit
        }
        // Updates visibility and value before navigating, so the scope's bindings are already set
        // when navigation to the root key starts.
        3 -> {
            receiver as NavigationScope
            BindingHelpers.setVisibility(receiver, 0)
            BindingHelpers.setValue(receiver, argument)
            // The navigation action carries a LazyValueSupplier built with 21 and no first
            // argument.
            with(receiver as NavigationController) { navigate(NavigationKeys.root, NavigationAction(null, LazyValueSupplier(21))) }
            Unit
        }
        // Navigates to PropertyHolder.key with the raw argument as the payload; opcode 13 does the
        // same.
        4 -> {
            receiver as NavigationScope
            with(receiver as NavigationController) { navigate(PropertyHolder.key, argument) }
            Unit
        }
        // Renders the argument as HTML: API 24 and above go through b0_2.f with a first argument
        // of 0, and older releases use the single-argument Html.fromHtml.
        5 -> {
            receiver as AppTextView
            receiver.text = if (Build.VERSION.SDK_INT >= 24) {
                b0_2.f(0, argument)
            } else {
                @Suppress("DEPRECATION") Html.fromHtml(argument)
            }
            Unit
        }
        6 -> {
            receiver as WebView
            // Loads the argument as HTML markup with a null encoding, so the WebView treats it as
            // inline content and fetches no URL.
            receiver.loadData(argument, "text/html", null)
            Unit
        }
        // Shows the argument as centred, link-enabled text at a fixed size of 15.
        7 -> {
            receiver as TextView
            receiver.text = argument
            receiver.textSize = 15f
            receiver.gravity = 17
            // From API 28 the Linkify call scans the text for links. Older releases skip that scan
            // and only ensure that text already holding clickable spans can react to taps.
            if (Build.VERSION.SDK_INT >= 28) {
                Linkify.addLinks(receiver, 15)
            } else {
                val text = receiver.text
                // Plain text is wrapped in a SpannableString. The wrapped copy is written back
                // only when it holds clickable spans, and a LinkMovementMethod is installed first
                // when links are clickable and none is set.
                if (text !is Spannable) {
                    val spannable = SpannableString.valueOf(text)
                    if (SpannableUtils.hasClickableSpan(spannable)) {
                        if (receiver.movementMethod !is LinkMovementMethod && receiver.linksClickable) {
                            receiver.movementMethod = LinkMovementMethod.getInstance()
                        }
                        receiver.text = spannable
                    }
                } else if (SpannableUtils.hasClickableSpan(text) && receiver.movementMethod !is LinkMovementMethod && receiver.linksClickable) {
                    receiver.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // This assignment runs on every API level after the branches above, so the view always
            // finishes with a LinkMovementMethod.
            receiver.movementMethod = LinkMovementMethod.getInstance()
            Unit
        }
        // Sets only the label, with no line cap.
        8 -> {
            BindingHelpers.setLabel(receiver as NavigationScope, argument)
            Unit
        }
        // Sets only the value and leaves label and visibility alone.
        9 -> {
            BindingHelpers.setValue(receiver as NavigationScope, argument)
            Unit
        }
        10 -> {
            receiver as NavigationScope
            BindingHelpers.setLabel(receiver, argument)
            BindingHelpers.setMaxLines(receiver, 5)
            Unit
        }
        // Writes the value and then sets the alpha to 0 on the same scope.
        11 -> {
            receiver as NavigationScope
            BindingHelpers.setValue(receiver, argument)
            BindingHelpers.setAlpha(receiver, 0f)
            Unit
        }
        // Sets visibility with 1 before writing the value.
        12 -> {
            receiver as NavigationScope
            BindingHelpers.setVisibility(receiver, 1)
            BindingHelpers.setValue(receiver, argument)
            Unit
        }
        13 -> {
            receiver as NavigationScope
            with(receiver as NavigationController) { navigate(PropertyHolder.key, argument) }
            Unit
        }
        // Marks the card whose id equals the argument as primary. Other cards are left alone;
        // opcode 15 clears them, and callers choose the order of the two calls.
        14 -> {
            receiver as SqlConnection
            // Each statement branch closes its prepared statement in finally, so a failure in
            // binding or stepping still releases it.
            with(receiver.prepare("UPDATE cards SET is_primary = 1 WHERE card_id = ?")) {
                try { bindString(1, argument); step() } finally { close() }
            }
            Unit
        }
        // Clears the primary flag on every card except the one matching the argument. No row is
        // changed when the argument is the only card id.
        15 -> {
            receiver as SqlConnection
            with(receiver.prepare("UPDATE cards SET is_primary = 0 WHERE card_id != ?")) {
                try { bindString(1, argument); step() } finally { close() }
            }
            Unit
        }
        // Deletes the card matching the argument; stepping an id that matches no row changes
        // nothing.
        16 -> {
            receiver as SqlConnection
            with(receiver.prepare("DELETE FROM cards WHERE card_id = ? ")) {
                try { bindString(1, argument); step() } finally { close() }
            }
            Unit
        }
        // Flags the matching card as saved without touching its primary flag.
        17 -> {
            receiver as SqlConnection
            with(receiver.prepare("UPDATE cards SET is_saved = 1 WHERE card_id = ?")) {
                try { bindString(1, argument); step() } finally { close() }
            }
            Unit
        }
        // Returns every collection point in the location given by the argument, in the order the
        // database returns them, or an empty list when none match.
        18 -> {
            receiver as SqlConnection
            with(receiver.prepare("SELECT * FROM collection_points WHERE location_id = ?")) {
                try {
                    bindString(1, argument)
                    // Column positions are resolved once, before the first step, and then reused
                    // for every row.
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "collection_point_id")
                    val locIndex = AppUtils.getColumnIndexOrThrow(this, "location_id")
                    val opIndex = AppUtils.getColumnIndexOrThrow(this, "operators")
                    val serviceIndex = AppUtils.getColumnIndexOrThrow(this, "service_area")
                    val suburbIndex = AppUtils.getColumnIndexOrThrow(this, "suburb")
                    val regionIndex = AppUtils.getColumnIndexOrThrow(this, "region")
                    val results = ArrayList<CollectionPointInfo>()
                    while (step()) {
                        results.add(CollectionPointInfo(
                            getString(idIndex),
                            getString(locIndex),
                            getString(opIndex),
                            getString(serviceIndex),
                            getString(suburbIndex),
                            getString(regionIndex)
                        ))
                    }
                    results
                } finally { close() }
            }
        }
        // Looks up one collection point by its id. It returns only the first row stepped, or null
        // when the id matches nothing.
        19 -> {
            receiver as SqlConnection
            with(receiver.prepare("SELECT * FROM collection_points WHERE collection_point_id = ?")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "collection_point_id")
                    val locIndex = AppUtils.getColumnIndexOrThrow(this, "location_id")
                    val opIndex = AppUtils.getColumnIndexOrThrow(this, "operators")
                    val serviceIndex = AppUtils.getColumnIndexOrThrow(this, "service_area")
                    val suburbIndex = AppUtils.getColumnIndexOrThrow(this, "suburb")
                    val regionIndex = AppUtils.getColumnIndexOrThrow(this, "region")
                    if (step()) {
                        CollectionPointInfo(
                            getString(idIndex),
                            getString(locIndex),
                            getString(opIndex),
                            getString(serviceIndex),
                            getString(suburbIndex),
                            getString(regionIndex)
                        )
                    } else null
                } finally { close() }
            }
        }
        // Lists the data packages for the network named by the argument, sorted by cost in
        // ascending order.
        20 -> {
            receiver as SqlConnection
            with(receiver.prepare("SELECT * FROM data_packages WHERE network_name = ? ORDER BY cost_in_rands")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "product_id")
                    val nameIndex = AppUtils.getColumnIndexOrThrow(this, "network_name")
                    val costIndex = AppUtils.getColumnIndexOrThrow(this, "cost_in_rands")
                    val descIndex = AppUtils.getColumnIndexOrThrow(this, "product_description")
                    val results = ArrayList<DataPackage>()
                    while (step()) {
                        results.add(DataPackage(
                            getLong(idIndex).toInt(),
                            getString(nameIndex),
                            getDouble(costIndex),
                            if (isNull(descIndex)) null else getString(descIndex)
                        ))
                    }
                    results
                } finally { close() }
            }
        }
        // Lists the delivery addresses for the location given by the argument, newest id first.
        21 -> {
            receiver as SqlConnection
            // A row is kept only when its latitude is NULL or differs from its longitude, so
            // latitude 0.0 with longitude 0.0 is dropped. Under SQL comparison rules, operator_id
            // != '' also drops rows whose operator_id is NULL.
            with(receiver.prepare("SELECT * FROM delivery_address WHERE (latitude IS NULL OR latitude != longitude) AND location_id = ? AND operator_id != '' ORDER BY id DESC")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "id")
                    val snIndex = AppUtils.getColumnIndexOrThrow(this, "contact_number")
                    val sn1Index = AppUtils.getColumnIndexOrThrow(this, "street_number_name")
                    val sn2Index = AppUtils.getColumnIndexOrThrow(this, "suburb_name")
                    val latIndex = AppUtils.getColumnIndexOrThrow(this, "latitude")
                    val lonIndex = AppUtils.getColumnIndexOrThrow(this, "longitude")
                    // The is_geo_address column is stored as an integer; any non-zero value maps
                    // to true and 0 maps to false.
                    val isIndex = AppUtils.getColumnIndexOrThrow(this, "is_geo_address")
                    val locIndex = AppUtils.getColumnIndexOrThrow(this, "location_id")
                    val idIndex2 = AppUtils.getColumnIndexOrThrow(this, "collection_point_id")
                    val opIndex = AppUtils.getColumnIndexOrThrow(this, "operator_id")
                    val descIndex = AppUtils.getColumnIndexOrThrow(this, "description")
                    val results = ArrayList<DeliveryAddress>()
                    while (step()) {
                        results.add(DeliveryAddress(
                            getLong(idIndex).toInt(),
                            getString(snIndex),
                            getString(sn1Index),
                            getString(sn2Index),
                            if (isNull(latIndex)) null else getDouble(latIndex),
                            if (isNull(lonIndex)) null else getDouble(lonIndex),
                            getLong(isIndex).toInt() != 0,
                            if (isNull(locIndex)) null else getString(locIndex),
                            if (isNull(idIndex2)) null else getString(idIndex2),
                            if (isNull(opIndex)) null else getString(opIndex),
                            if (isNull(descIndex)) null else getString(descIndex)
                        ))
                    }
                    results
                } finally { close() }
            }
        }
        // Fetches one location by its id and returns null when no row matches.
        22 -> {
            receiver as SqlConnection
            with(receiver.prepare("SELECT * FROM locations WHERE location_id = ?")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "location_id")
                    val nameIndex = AppUtils.getColumnIndexOrThrow(this, "location_name")
                    val shopIndex = AppUtils.getColumnIndexOrThrow(this, "shops")
                    val urlIndex = AppUtils.getColumnIndexOrThrow(this, "image_url")
                    if (step()) {
                        LocationInfo(
                            getString(idIndex),
                            getString(nameIndex),
                            getString(shopIndex),
                            getString(urlIndex)
                        )
                    } else null
                } finally { close() }
            }
        }
        23 -> {
            receiver as SqlConnection
            // The argument is wrapped in % on both sides, so any location whose shops text
            // contains it matches. Any % or _ inside the argument acts as a LIKE wildcard.
            with(receiver.prepare("SELECT * FROM locations WHERE shops LIKE '%'||?||'%'")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "location_id")
                    val nameIndex = AppUtils.getColumnIndexOrThrow(this, "location_name")
                    val shopIndex = AppUtils.getColumnIndexOrThrow(this, "shops")
                    val urlIndex = AppUtils.getColumnIndexOrThrow(this, "image_url")
                    val results = ArrayList<LocationInfo>()
                    while (step()) {
                        results.add(LocationInfo(
                            getString(idIndex),
                            getString(nameIndex),
                            getString(shopIndex),
                            getString(urlIndex)
                        ))
                    }
                    results
                } finally { close() }
            }
        }
        else -> {
            receiver as SqlConnection
            with(receiver.prepare("SELECT * FROM marketing_campaign WHERE id = ?")) {
                try {
                    bindString(1, argument)
                    val idIndex = AppUtils.getColumnIndexOrThrow(this, "id")
                    val titleIndex = AppUtils.getColumnIndexOrThrow(this, "title")
                    val validIndex = AppUtils.getColumnIndexOrThrow(this, "validity_description")
                    val urlIndex = AppUtils.getColumnIndexOrThrow(this, "image_url")
                    val typeIndex = AppUtils.getColumnIndexOrThrow(this, "campaign_type")
                    val startIndex = AppUtils.getColumnIndexOrThrow(this, "start_date")
                    val endIndex = AppUtils.getColumnIndexOrThrow(this, "expiry_date")
                    val homeIndex = AppUtils.getColumnIndexOrThrow(this, "is_home_screen_banner")
                    val rewardIndex = AppUtils.getColumnIndexOrThrow(this, "is_reward")
                    if (step()) {
                        // The start and expiry columns are read as longs, and the two flag columns
                        // become true for any non-zero value.
                        MarketingCampaign(
                            getString(idIndex),
                            getString(titleIndex),
                            getString(validIndex),
                            getString(urlIndex),
                            getString(typeIndex),
                            getLong(startIndex),
                            getLong(endIndex),
                            getLong(homeIndex).toInt() != 0,
                            getLong(rewardIndex).toInt() != 0
                        )
                    } else null
                } finally { close() }
            }
        }
    }
}
