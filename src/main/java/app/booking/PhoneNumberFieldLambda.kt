/*
 * Packs four behaviours into one function object, chosen by kind; input, secondary and callback
 * are stored untyped and cast back to the types each branch expects. Kind 0 fills a lazy list with
 * passenger rows, and kind 1 draws content and then an optional shape that may be mirrored. Kind 2
 * fills a lazy list with airtime or data providers, and any other kind reads a picked contact's
 * phone number and hands it to a callback. The second and third constructors fix kind at 1 and 2.
 * The general constructor relies on its caller to pair kind with matching argument types, since a
 * mismatch fails at a cast.
 */
package app.booking

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import app.activity.HostActivity
import app.compose.internal.ComposableLambdaHolder
import app.dispatch.IndexedItemContent
import app.dispatch2.IndexedListAccessor
import app.draw.ShapeDrawing
import app.graphics.ShapeFill
import app.graphics.ShapePath
import utils.PhoneNumbers
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption

class PhoneNumberFieldLambda : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke; 0 and values above 2 can only come from the first constructor.
     */
    val kind: Int
    val input: Any?
    val secondary: Any?
    val useAirtime: Boolean
    /**
     * Holds a click handler, a visibility test, a selection function or a country string,
     * depending on kind.
     */
    val callback: Any?

    constructor(input: Any?, secondary: Function<*>?, useAirtime: Boolean, callback: Any?, kind: Int) {
        this.kind = kind
        this.input = input
        this.secondary = secondary
        this.useAirtime = useAirtime
        this.callback = callback
    }

    /**
     * Kind 1: callback is the visibility test, and useAirtime only decides whether the shape is
     * mirrored.
     */
    constructor(callback: () -> Any?, useAirtime: Boolean, input: ShapePath, secondary: ShapeFill) {
        kind = 1
        this.callback = callback
        this.useAirtime = useAirtime
        this.input = input
        this.secondary = secondary
    }

    /**
     * Kind 2: useAirtime picks airtime_providers over data_providers, and a null config yields an
     * empty list.
     */
    constructor(
        useAirtime: Boolean,
        input: GlobalAirtimeDataConfigJson?,
        secondary: GlobalNetworkOption?,
        callback: Function1<*, *>
    ) {
        kind = 2
        this.useAirtime = useAirtime
        this.input = input
        this.secondary = secondary
        this.callback = callback
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val list = input as List<*>
                val onItemClick = secondary as Function2<*, *, *>
                val onClick = callback as () -> Unit
                val scope = p1 as LazyListScope
                val size = list.size
                val contentType = IndexedListAccessor(10, list)
                // Each row composes PassengerListItemContent with the full list, both click
                // handlers and the flag, wrapped under the same fixed numeric key that kind 2
                // uses.
                val itemContent = ComposableLambdaHolder(
                    true,
                    802480018,
                    PassengerListItemContent(list, onItemClick, useAirtime, onClick)
                )
                // Keys are null, so rows are identified by position, and the count comes from the
                // list itself, so every entry gets exactly one row.
                scope.items(size, null, contentType, itemContent)
            }

            1 -> {
                val isVisible = callback as () -> Boolean
                val path = input as ShapePath
                val fill = secondary as ShapeFill
                val drawScope = p1 as ContentDrawScope
                // Content is drawn first so the shape lands on top of it; when the visibility test
                // returns false, only the content shows.
                drawScope.drawContent()
                // The test is called on every draw pass, so it reflects the current state without
                // rebuilding this object.
                if (isVisible()) {
                    if (useAirtime) {
                        // Mirror horizontally around the centre
                        drawScope.scale(-1f, 1f) {
                            ShapeDrawing.drawShape(drawScope, path, fill, 46)
                        }
                    } else {
                        ShapeDrawing.drawShape(drawScope, path, fill, 46)
                    }
                }
            }

            2 -> {
                val airtimeConfig = input as GlobalAirtimeDataConfigJson?
                val option = secondary as GlobalNetworkOption?
                val onSelect = callback as Function1<*, *>
                val scope = p1 as LazyListScope
                // With useAirtime true and three airtime_providers, size is 3 and three rows are
                // emitted; a null config or a null provider list gives zero rows.
                val providers: List<*> = if (useAirtime) {
                    airtimeConfig?.airtime_providers ?: emptyList<Any?>()
                } else {
                    airtimeConfig?.data_providers ?: emptyList<Any?>()
                }
                val size = providers.size
                val contentType = IndexedListAccessor(18, providers)
                val itemContent = ComposableLambdaHolder(
                    true,
                    802480018,
                    IndexedItemContent(providers, option, onSelect, 5)
                )
                scope.items(size, null, contentType, itemContent)
            }

            else -> {
                // The contact branch needs a HostActivity as its Context; if either the uri or the
                // activity is null, nothing happens and the callback is not called.
                val context: Context? = input as HostActivity?
                val onContactPhoneNumberSelected = secondary as (String) -> Unit
                val passengerCountry = callback as String?
                val uri = p1 as Uri?
                if (uri != null && context != null) {
                    try {
                        // If the resolver or the query result is null, the method returns early
                        // and the callback is not called.
                        val contentResolver = context.contentResolver ?: return
                        val cursor = contentResolver.query(uri, null, null, null, null) ?: return
                        // use closes the cursor even when reading throws.
                        cursor.use {
                            if (cursor.moveToFirst()) {
                                // Only the first row of the picked contact is read; its id links
                                // it to its phone rows.
                                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                                // HAS_PHONE_NUMBER is read as a string and parsed, so a missing or
                                // non-numeric value throws and ends in the catch below.
                                val hasPhone = Integer.valueOf(
                                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                                )

                                if (hasPhone == 1) {
                                    // Phone rows are matched on CONTACT_ID through a bound
                                    // selection argument, and only the first number found is used.
                                    context.contentResolver.query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        arrayOf(id),
                                        null
                                    )?.use { cursor1 ->
                                        if (cursor1.moveToFirst()) {
                                            val numberIndex =
                                                cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                                            // A null number column becomes an empty string after
                                            // the filter below.
                                            val number = if (cursor1.isNull(numberIndex)) {
                                                null
                                            } else {
                                                cursor1.getString(numberIndex)
                                            }
                                            // Keep only the leading plus sign and digits
                                            val fullNumber = number?.filter { it == '+' || it.isDigit() } ?: ""

                                            val numberToProcess: String

                                            // For airtime, the number is formatted in national
                                            // form for passengerCountry and its spaces are
                                            // removed; for example, a formatted "080 1234 5678"
                                            // reaches the callback as "08012345678". A null
                                            // passengerCountry throws at !! and ends in the catch.
                                            if (useAirtime) {
                                                numberToProcess = PhoneNumbers.formatNational(fullNumber, passengerCountry!!)
                                                    .replace(" ", "")
                                            } else {
                                                // Otherwise the filtered number passes through as
                                                // is; for example, "+234 (80) 1234-5678" becomes
                                                // "+2348012345678".
                                                numberToProcess = fullNumber
                                            }

                                            onContactPhoneNumberSelected(numberToProcess)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception raised inside the try is logged as a warning and
                        // swallowed, so the callback is simply not called.
                        Log.w("PhoneNumberField", "Failed to read contact", e)
                    }
                }
            }
        }
    }
}
