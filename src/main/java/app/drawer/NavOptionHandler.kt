/*
 * Wraps a drawer-option callback: it stores the chosen option's text in the shared holder, starts
 * a coroutine on scope with drawerState, then forwards the option.
 */
package app.drawer

import app.compose.runtime.v1_2
import `in`.SwitchingSuspendLambda
import `in`.TextPosition
import app.coroutine.f0_2
import app.coroutine.j0_2
import x2.d1_2

class NavOptionHandler(
    @JvmField val scope: f0_2,
    @JvmField val onOptionSelected: (TextPosition) -> Unit,
    @JvmField val selectedOption: v1_2,
    @JvmField val drawerState: d1_2,
) : (TextPosition) -> Unit {
    override fun invoke(navOption: TextPosition) {
        // Empty text is stored as null.
        val text = navOption.text.ifEmpty { null }
        selectedOption.value = text
        j0_2.s(scope, null, null, SwitchingSuspendLambda(drawerState, null, 4), 3)
        onOptionSelected(navOption        )
    }
}
