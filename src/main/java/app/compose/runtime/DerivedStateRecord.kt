/*
 * Holds one snapshot version of a derived state: its cached result, the hash of the dependency
 * records that result was computed with, and a read stamp from the last check. isValidFor decides
 * whether the cached result can be reused for a read entry. It calls calculateHash only when this
 * record's stamp differs from the entry's. calculateHash walks the dependency table and mixes in
 * the readable record of each dependency counted once, notifying derived-state observers before
 * and after the walk. In both methods, readTime, readHash and dependencies are accessed under
 * ResultCache.lock.
 */
package app.compose.runtime

import app.collection.ObjectIntTable
import app.collection.ObjectIntTables
import app.compose.snapshots.ResultCache
import app.compose.snapshots.ResultEntry
import app.compose.snapshots.StateRecord
import app.compose.snapshots.Stateful

/** derivedState record: cached result plus the dependency hash it was computed with. */
class DerivedStateRecord(id: Long) : StateRecord(id) {
    /**
     * readTime and readHash form the stamp of the last check that found this record valid, and
     * resultHash is the dependency hash stored with the result.
     */
    var readTime = 0L
    var readHash = 0
    var resultHash = 0
    var dependencies: ObjectIntTable<Any?> = ObjectIntTables.EMPTY
    /**
     * A record starts as Unset, and isValidFor returns false for it until a result is assigned.
     */
    var result: Any? = Unset

    /**
     * The result, its hash and the dependencies are copied, but readTime and readHash keep this
     * record's own values. The next check on this record therefore compares its own stamp.
     */
    override fun assign(value: StateRecord) {
        value as DerivedStateRecord
        dependencies = value.dependencies
        result = value.result
        resultHash = value.resultHash
    }

    override fun create(id: Long): StateRecord = DerivedStateRecord(id)

    fun isValidFor(s: DerivedState<*>, f: ResultEntry): Boolean {
        val lock = ResultCache.lock
        var valid = true
        val changed = synchronized(lock) {
            readTime != f.readTime || readHash != f.readHash
        }
        // An Unset result always fails. Otherwise the hash is recomputed only when the stamp
        // differs: matching readTime and readHash skip calculateHash and return true.
        if (result === Unset || (changed && resultHash != calculateHash(s, f))) {
            valid = false
        }
        // Only a valid check advances the stamp, so a record that fails keeps its old stamp and
        // recomputes again on the next call.
        if (valid && changed) {
            synchronized(lock) {
                readTime = f.readTime
                readHash = f.readHash
            }
        }
        return valid
    }

    fun calculateHash(s: DerivedState<*>, f: ResultEntry): Int {
        val map = synchronized(ResultCache.lock) { dependencies }
        // With no dependencies the seed 7 is returned at once, and the observers are not notified.
        if (map.size == 0) return 7
        val observers = ComposeUtils.observers()
        val started = observers.content
        // Every observer gets block() before the walk, and the matching leave() calls run in the
        // finally clause even if reading a dependency throws.
        for (i in 0 until observers.size) {
            (started[i] as DerivedStateObserver).block()
        }
        var hash = 7
        try {
            val keys = map.keys
            val counts = map.values
            val metadata = map.metadata
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // Each metadata word covers eight slots; a byte below 0x80 marks a filled slot.
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        // slotCount is 8 for each word before lastIndex and 7 for the word at
                        // lastIndex. For i < lastIndex, (i - lastIndex).inv() is non-negative and
                        // shifts to 0. For i == lastIndex it is -1 and shifts to 1.
                        val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until slotCount) {
                            if ((slot and 0xffL) < 128L) {
                                val index = (i shl 3) + j
                                val key = keys[index]
                                val count = counts[index]
                                val stateObject = key as Stateful
                                // Only dependencies recorded with count 1 add to the hash, and all
                                // others are skipped.
                                if (count == 1) {
                                    // For a nested derived state, the record is taken from
                                    // currentRecord, called on its readable first record, rather
                                    // than from that raw record.
                                    val record = if (stateObject is DerivedState<*>) {
                                        val current = ResultCache.readable(stateObject.first, f) as DerivedStateRecord
                                        stateObject.currentRecord(current, f, false, stateObject.calculation)
                                    } else {
                                        ResultCache.readable(stateObject.firstStateRecord(), f)
                                    }
                                    val recordId = record.id
                                    // Each contribution multiplies by 31 twice. Starting from 7, a
                                    // record with identity hash h and id 5 gives (7 * 31 + h) * 31
                                    // + 5, and xor with ushr 32 folds the id's high half into the
                                    // low half.
                                    hash = (hash * 31 + System.identityHashCode(record)) * 31 +
                                        (recordId xor (recordId ushr 32)).toInt()
                                }
                            }
                            // The next slot's byte is shifted into the low position for the test
                            // above.
                            slot = slot shr 8
                        }
                        // A word with fewer than 8 slots is the last one, so the walk ends there.
                        if (slotCount != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
        } finally {
            val finished = observers.content
            for (i in 0 until observers.size) {
                (finished[i] as DerivedStateObserver).leave()
            }
        }
        return hash
    }

    companion object {
        /** Marks a record that holds no result yet. */
        @JvmField
        val Unset = Any()
    }
}
