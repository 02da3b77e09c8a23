/*
 * A two-argument callback whose kind picks one of three updates on the owning LocationRepository's
 * current helper: setting a ComposeState as its source, adding a retry callback to a layout node,
 * or installing and refreshing a helper for each node. Each branch casts its arguments first, so a
 * wrong type throws ClassCastException, and each branch returns Unit.
 */
package app.ui.state

import app.compose.runtime.ComposeState
import app.ui.node.LayoutNode
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StateUpdateLambda(val owner: LocationRepository, val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val layoutNode = o as LayoutNode
                val state = o2 as ComposeState
                owner.currentHelper().source = state
                return Unit
            }
            1 -> {
                val layoutNode = o as LayoutNode
                @Suppress("UNCHECKED_CAST")
                val function = o2 as Function2<Any?, Any?, Any?>
                val helper = owner.currentHelper()
                layoutNode.addCallback(RecordCardDepositRetryContinuation(helper, function, helper.name))
                return Unit
            }
            else -> {
                val layoutNode = o as LayoutNode
                val repository = o2 as LocationRepository
                val target = owner
                val config = target.config
                // The helper is cached on the layout node, so later calls for the same node reuse
                // one instance.
                var helper = layoutNode.updateHelp
                if (helper == null) {
                    helper = UpdateHelpContinuation(layoutNode, config)
                    layoutNode.updateHelp = helper
                }
                target.current = helper
                target.currentHelper().refresh()
                val active = target.currentHelper()
                // Compares by identity: the config is reapplied and the root invalidated only when
                // the active helper holds a different config object.
                if (active.config !== config) {
                    active.config = config
                    active.applyConfig(false)
                    LayoutNode.invalidate(active.root, false, 7)
                }
                return Unit
            }
        }
    }
}
