/*
 * Applies a suspend edit block to preferences in one of three ways chosen by caseIndex. It
 * schedules the block against a flow collector, runs it on a store and flags the store it returns,
 * or runs it on a new mutable copy of the store.
 */
package app.core

import androidx.lifecycle.w0_2
import app.coroutine.ScopeBuilders
import app.flow.FlowCollector
import app.keymap.PreferenceStore
import java.util.concurrent.atomic.AtomicBoolean

public class PreferencesEditLambda(
    public val block: suspend (Any?) -> Any?,
    public val caseIndex: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val collector = value as FlowCollector
                val currentEdit = block
                val scheduled = w0_2(collector, currentEdit, null)
                ScopeBuilders.runScoped(scheduled)
                return Unit
            }

            1 -> {
                val currentEdit = block
                val store = value as PreferenceStore
                val updated = currentEdit.invoke(store) as PreferenceStore
                (updated.lock.flag as AtomicBoolean).set(true)
                return updated
            }

            else -> {
                val currentEdit = block
                val store = value as PreferenceStore
                // The block edits a mutable copy, which is returned.
                val updated = PreferenceStore(store.asMap().toMutableMap(), false)
                currentEdit.invoke(updated)
                return updated
            }
        }
    }
}
