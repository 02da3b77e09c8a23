/*
 * Renders OptionList with the stored callback, item list and search state into the given composer.
 * Every kind value makes the same call, passing 0 as its last argument.
 */
package app.booking

import app.payments.AnimatedScope
import runtime.TreeComposer

class AnimatedVisibilityContent(
    private val onSelect: (Any?) -> Unit,
    private val items: List<*>,
    private val state: BusSearchState,
    private val kind: Int
) : (AnimatedScope, TreeComposer, Int) -> Unit {
    override fun invoke(scope: AnimatedScope, composer: TreeComposer, changed: Int) {
        when (kind) {
            0 -> OptionList(onSelect, items, state, composer, 0)
            else -> OptionList(onSelect, items, state, composer, 0)
        }
    }
}
