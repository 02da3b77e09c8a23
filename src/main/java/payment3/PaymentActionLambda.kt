/*
 * Runs one of several actions, chosen by actionIndex, as a two-argument function. Most indexes
 * treat the arguments as a composer and an Int mask: when composer.V accepts the mask, a
 * HolderCallback bound to owner is read through Q or stored through p0, then handed to a button;
 * otherwise composer.Y is called. Indexes 12 and 13 instead take a Long id and a String title,
 * build a help-article or help-category route string and navigate owner to it. Every call returns
 * Unit, so the result carries no data.
 */
package payment3

import `in`.ComposeUtilsKt
import app.navigation2.HelpArticleRoute
import app.navigation2.HelpCategoryRoute
import campaign.HolderCallback
import ue.ActionUtils
import wp.Base64Encoder
import app.actions.DataHolder

/**
 * owner is used by every branch, either as the target of each HolderCallback or of
 * ActionUtils.navigate; actionIndex is a val, so one instance runs the same branch on every call.
 */
class PaymentActionLambda(
    val owner: DataHolder,
    val actionIndex: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Route argument placeholders for an empty title and a missing id
        var encodedTitle = "%02%03"
        var idText = "%02null%03"
        // Compared by identity with the value returned by composer.Q; a match forces a new
        // callback to be created.
        val empty = a3.o_2.a
        // Branches 0 to 11 pass HolderCallback codes 13 to 24 (index plus 13), branch 14 passes 25
        // and every other index passes 26; only branch 0 uses l9.s_2.b with
        // CategoryMapper.buttonContent instead of ComposeUtilsKt.ActionButton.
        when (actionIndex) {
            0 -> {
                val changed = second as Int
                // Only the low two bits of the mask decide shouldCompose: changed = 6 gives 6 and
                // 3 = 2, so shouldCompose is false, while changed = 7 gives 3, so it is true; the
                // lowest bit alone (1 for 7) is passed to V as well.
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    // The callback is rebuilt when f(owner) returns true or Q returned the
                    // sentinel; otherwise the object returned by Q is passed to the button as is.
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        // The new callback is handed to p0 and then used directly for this call.
                        onClick = HolderCallback(owner, 13)
                        composer.p0(onClick)
                    }
                    // Only the callback, CategoryMapper.buttonContent and the composer carry data
                    // here; the other positions are null or false, and the two trailing integers
                    // are passed unchanged.
                    l9.s_2.b(
                        onClick as () -> Unit, null, false, null, null, null, null, null,
                        CategoryMapper.buttonContent, composer, 805306368, 510
                    )
                } else {
                    // Reached when V returns false; no callback is read or created in this case.
                    composer.Y()
                }
            }

            1 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 14)
                        composer.p0(onClick)
                    }
                    // Branches 1 to 11, 14 and the fallback differ from this one only in the
                    // HolderCallback code, so a change to this shared pattern has to be repeated
                    // in each of them.
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            2 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 15)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            3 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 16)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            4 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 17)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            5 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 18)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            6 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 19)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            7 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 20)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            8 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 21)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            9 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 22)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            10 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 23)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            11 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 24)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            // Expects a Long id and a String title; the route is help-article/, then the id, then
            // ?title= and the encoded title, so id 42 with an empty title gives
            // help-article/42?title=%02%03.
            12 -> {
                val id = first as Long
                val title = second as String
                val articleRoute = HelpArticleRoute
                idText = id.toString()
                // The literal text {title} is still encoded but also gets the %02def%03 prefix,
                // unlike any other non-empty title; an empty title skips encoding and keeps the
                // initial value.
                if ("{title}" == title) {
                    encodedTitle = "%02def%03" + Base64Encoder.encode(title)
                } else if (title.length != 0) {
                    encodedTitle = Base64Encoder.encode(title)
                }
                // The assembled string goes through w20.b_2.c before ActionUtils.navigate receives
                // it along with owner.
                ActionUtils.navigate(owner, w20.b_2.c("help-article/" + idText + "?title=" + encodedTitle))
            }

            // Handles id and title the same way as branch 12, but the route starts with
            // help-category/.
            13 -> {
                val id = first as Long
                val title = second as String
                val categoryRoute = HelpCategoryRoute
                idText = id.toString()
                if ("{title}" == title) {
                    encodedTitle = "%02def%03" + Base64Encoder.encode(title)
                } else if (title.length != 0) {
                    encodedTitle = Base64Encoder.encode(title)
                }
                ActionUtils.navigate(owner, w20.b_2.c("help-category/" + idText + "?title=" + encodedTitle))
            }

            // Uses code 25, which keeps the codes consecutive after the two navigation branches:
            // indexes 0 to 11 give 13 to 24 and index 14 gives 25.
            14 -> {
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 25)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }

            else -> {
                // Any index not listed, including negative values and values above 14, ends up
                // here with code 26 and the same argument types as the composer branches.
                val changed = second as Int
                val shouldCompose = (changed and 3) != 2
                val composer = first as a3.x_2
                if (composer.V(changed and 1, shouldCompose)) {
                    val ownerChanged = composer.f(owner)
                    var onClick = composer.Q()
                    if (ownerChanged || onClick === empty) {
                        onClick = HolderCallback(owner, 26)
                        composer.p0(onClick)
                    }
                    ComposeUtilsKt.ActionButton(onClick as () -> Unit, composer, 0)
                } else {
                    composer.Y()
                }
            }
        }
        // Returned on every path, including the navigation branches, so the caller cannot tell
        // from the result which branch ran.
        return Unit
    }
}
