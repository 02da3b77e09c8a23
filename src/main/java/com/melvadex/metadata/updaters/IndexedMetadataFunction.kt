/*
 * Maps an integer index, fixed at construction, to one of many unrelated one-argument behaviours,
 * so one class can serve as a Function1 in many places. invoke switches on that index, casts the
 * argument to the type its branch expects and returns a value, null or Unit. Branches cover
 * character tests, JSON descriptor and entry formatting, deletions worked out from a text edit
 * state, restoring a scroller position, link styling, navigation pop-up setup and client pipeline
 * setup. Index 25 creates an instance with index 26, so those two branches work together.
 */
package com.melvadex.metadata.updaters

import com.melvadex.compose.components.SingletonSupplier
import com.melvadex.metadata.models.Metadatum
import com.melvadex.util.processFile
import descriptorbuilding.DescriptorBuilder
import editing.EditorInput
import editing.SurroundingTextDeletion
import gestures.ScrollOrientation
import httpclient.ApiClient
import java.io.File
import jsonstrings.QuotedStrings
import kotlinx.serialization.json.JsonElement
import layers.LayerScope
import navigation.NavigationOptions
import plugin.PluginLogging
import plugin.ResponseInterceptor
import plugin.ResponseTransformer
import popup.PopUpOptions
import requestphases.RequestPhases
import requests.RequestScope
import responsephases.ResponsePhases
import richtext.LinkItem
import richtext.TextLayoutScope
import richtext.TextRangeItem
import richtext.TextSpanStyle
import routes.StartRoute
import semantics.PropertyConfiguration
import semantics.PropertyKeys
import semantics.PropertyReceiver
import serialdescriptors.DeferredDescriptor
import steps.TransformStep
import textfield.ScrollerPosition
import textfield.TextBreaks
import textinput.TextEditState

class IndexedMetadataFunction(
    val index: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts value without checking first, so an argument of the wrong type throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> return DeviceOrientationMetadata.formatMetadatum(value as Metadatum)
            1 -> return processFile(value as File)
            // Indices 2 and 3 run the same test: true only for '-'.
            2 -> return (value as Char) == '-'
            3 -> return (value as Char) == '-'
            4 -> {
                val charValue = value as Char
                return charValue == 'T' || charValue == 't'
            }
            5 -> return (value as Char) == ':'
            6 -> return (value as Char) == ':'
            7 -> {
                val charValue = value as Char
                // ':' comes right after '9' in ASCII, so this accepts exactly '0' through '9'.
                return '0' <= charValue && charValue < ':'
            }
            8 -> {
                val builder = value as DescriptorBuilder
                // Adds five named elements to the builder, in this order, each with a deferred
                // descriptor.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(SingletonSupplier(24)))
                DescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(SingletonSupplier(25)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(SingletonSupplier(26)))
                DescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(SingletonSupplier(27)))
                DescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(SingletonSupplier(28)))
                return Unit
            }
            9 -> {
                val entry = value as Map.Entry<*, *>
                val key = entry.key as String
                val element = entry.value as JsonElement
                return StringBuilder().apply {
                    // Builds the text from the key passed through QuotedStrings.printQuoted, then
                    // a colon, then the element's string form.
                    QuotedStrings.printQuoted(
                        this,
                        key
                    )
                    append(':')
                    append(element)
                }.toString()
            }
            10, 11, 12 -> {
                // Indices 10 to 15 only check the argument's type and have no other effect.
                value as TextLayoutScope
                return Unit
            }
            13, 14 -> {
                value as LayerScope
                return Unit
            }
            15 -> {
                value as EditorInput
                return Unit
            }
            16 -> {
                // Deletes back to the start of the preceding character (emoji aware)
                val state = value as TextEditState
                val text = state.annotatedText.text
                // Keeps the low 32 bits of the packed selection Long as an Int offset. For
                // example, (3L shl 32) or 7L gives 7.
                val end = (state.selection and 0xffffffffL).toInt()
                // At offset 0 there is nothing before the cursor, so -1 is used and the branch
                // returns null.
                val precedingIndex = if (end > 0) {
                    val emojiLookup = TextBreaks.emojiCompatOrNull()
                    if (emojiLookup == null) {
                        // Steps back one code point, so a surrogate pair is deleted as a single
                        // unit.
                        Character.offsetByCodePoints(text, end, -1)
                    } else {
                        val emojiStart = emojiLookup.emojiStart(text, end - 1)
                        // A negative emojiStart means no emoji ends here, so this falls back to
                        // one code point.
                        if (emojiStart < 0) Character.offsetByCodePoints(text, end, -1) else emojiStart
                    }
                } else {
                    -1
                }
                return if (precedingIndex != -1) {
                    // Deletes end minus precedingIndex characters before the cursor and none
                    // after. For example, end 5 and precedingIndex 3 delete 2.
                    SurroundingTextDeletion((state.selection and 0xffffffffL).toInt() - precedingIndex, 0)
                } else {
                    null
                }
            }
            17 -> {
                // Deletes forward to the next character break
                val state = value as TextEditState
                val text = state.annotatedText.text
                // -1 means there is no break after the cursor, and the branch returns null.
                val followingBreak = TextBreaks.findFollowingBreak((state.selection and 0xffffffffL).toInt(), text)
                return if (followingBreak != -1) {
                    SurroundingTextDeletion(0, followingBreak - (state.selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            18 -> {
                val state = value as TextEditState
                // Returns null when there is no earlier word offset. Otherwise it deletes back
                // from the cursor to that offset.
                val offset = state.previousWordOffset() ?: return null
                return SurroundingTextDeletion((state.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
            }
            19 -> {
                val state = value as TextEditState
                val offset = state.nextWordOffset() ?: return null
                // Deletes forward from the cursor to the next word offset. Returns null when there
                // is none.
                return SurroundingTextDeletion(0, offset.toInt() - (state.selection and 0xffffffffL).toInt())
            }
            20 -> {
                val state = value as TextEditState
                val offset = state.lineStartOffset() ?: return null
                return SurroundingTextDeletion((state.selection and 0xffffffffL).toInt() - offset.toInt(), 0)
            }
            21 -> {
                val state = value as TextEditState
                val offset = state.lineEndOffset() ?: return null
                return SurroundingTextDeletion(0, offset.toInt() - (state.selection and 0xffffffffL).toInt())
            }
            22 -> {
                // Restores a saved [offset, isVertical] pair
                val list = value as List<*>
                // The list must hold a Float at index 0 and a Boolean at index 1. A shorter list
                // or other types throw an exception.
                val orientation = if (list[1] as Boolean) ScrollOrientation.Vertical else ScrollOrientation.Horizontal
                val offset = list[0] as Float
                return ScrollerPosition(orientation, offset)
            }
            23 -> {
                // Adds a styled range for links that carry any link style
                val range = value as TextRangeItem
                val item = range.item
                if (item is LinkItem) {
                    val styles = item.linkStyles()
                    // The extra range is added only when at least one of the four link styles is
                    // set.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                                styles.hoveredStyle != null || styles.pressedStyle != null)
                    ) {
                        // When only the focused, hovered or pressed style is set, the added range
                        // gets an empty TextSpanStyle.
                        val linkStyle = (range.item as LinkItem).linkStyles()?.style ?: TextSpanStyle()
                        // The original range stays first, followed by a styled copy with the same
                        // bounds.
                        return listOf(range, TextRangeItem(range.start, range.end, linkStyle))
                    }
                }
                return listOf(range)
            }
            24 -> {
                val receiver = value as PropertyReceiver
                // The receiver must also be a PropertyConfiguration. The marker key is set to
                // Unit.
                val key = PropertyKeys.markerKey
                (receiver as PropertyConfiguration).set(key, Unit)
                return Unit
            }
            25 -> {
                (value as NavigationOptions).popUpTo(StartRoute, IndexedMetadataFunction(26))
                return Unit
            }
            26 -> {
                (value as PopUpOptions).inclusive = false
                return Unit
            }
            27 -> {
                val client = value as ApiClient
                val logger = PluginLogging.logger
                // Adds one interceptor to the request transform phase. Then two interceptors are
                // added to the response transform phase, in this order.
                client.requestPipeline.intercept(RequestPhases.transformPhase, TransformStep(3, null, 3))
                val responsePipeline = client.responsePipeline
                val phase = ResponsePhases.transformPhase
                responsePipeline.intercept(phase, ResponseInterceptor(client, null))
                responsePipeline.intercept(phase, ResponseTransformer(3, null))
                return Unit
            }
            // Index 28 ignores its argument.
            28 -> return Unit
            else -> {
                // Any other index, including negative ones, only checks that the argument is a
                // RequestScope.
                value as RequestScope
                return Unit
            }
        }
    }
}
