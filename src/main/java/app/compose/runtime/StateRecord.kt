/*
 * Snapshot record holding one value: assign copies another record's value, and create copies this
 * value under the current snapshot's id, ignoring the id passed in.
 */
package app.compose.runtime

import snapshot.ResultCache
import snapshot.SnapshotRecord

class StateRecord(@JvmField var value: Any?, snapshotId: Long) : SnapshotRecord(snapshotId) {

    override fun assign(value: SnapshotRecord) {
        this.value = (value as StateRecord).value
    }

    override fun create(snapshotId: Long): SnapshotRecord {
        val currentSnapshot = ResultCache.current()
        return StateRecord(value, currentSnapshot.snapshotId)
    }
}
