package app.compose.runtime

import app.compose.snapshots.StateRecord

/** State record holding a single int value. */
class IntStateRecord(var value: Int, id: Long) : StateRecord(id) {
    /**
     * Only the int is copied. This record keeps its own id.
     */
    override fun assign(value: StateRecord) { this.value = (value as IntStateRecord).value }
    override fun create(id: Long): StateRecord = IntStateRecord(value, id)
}
