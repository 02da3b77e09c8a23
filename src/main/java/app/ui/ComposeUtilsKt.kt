/*
 * Compose helpers for an icon button that supports restarting on its own and for a route name cut
 * off at its query.
 */
package app.ui

import buttons.IconButtons
import collections.ListFunctions
import lambda.ComposableLambdaHolder
import navigation.RouteEntry
import restart.ActionButtonRestart
import runtime.Composer
import app.compose.runtime.ComposerImpl
import strings.StringFunctions
import ui.ModifierCompanion

@JvmField
val buttonLambda = ComposableLambdaHolder(false, -1514224730, com.melvadex.metadata.a(12))

fun ActionButton(onClick: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-430789116)
    // dirty starts at 4 when onClick is a new instance and 2 otherwise, then takes the caller's
    // flags: an unchanged onClick with changed = 0 gives 2, which lets the body skip.
    val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val size = 1f
        IconButtons.iconButton(
            onClick,
            androidx.compose.foundation.layout.c_2.a(ModifierCompanion.instance, size, size),
            false,
            null,
            null,
            buttonLambda,
            composerImpl,
            (dirty and 0xe) or 0x180030,
            60
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block lets the runtime re-run ActionButton alone with the same onClick and
        // changed values.
        scope.block = ActionButtonRestart(changed, onClick)
    }
}

fun stripQuery(v: RouteEntry): String? {
    // A null route returns null; otherwise the first piece of the route split on "?" is returned,
    // so "bills?id=3" gives "bills".
    val e = v.destination.route as String?
    return e?.let { ListFunctions.first(StringFunctions.split(it, arrayOf("?"), 0, 6)) as String? }
}
