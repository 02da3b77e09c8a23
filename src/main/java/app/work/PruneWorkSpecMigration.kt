/*
 * Applies a database migration chosen by the constructor: variant 0 forwards the database to a
 * stored function, and variant 1 deletes old finished work specs in one transaction.
 */
package app.work

import app.coroutine2.Clock
import app.db.SqlDatabase
import app.ui.DispatchingFunction1
import app.workimpl.WorkPruning

class PruneWorkSpecMigration : ExportViewModel {

    @JvmField val variant: Int
    @JvmField val delegate: Any

    constructor(configurationDelegate: DispatchingFunction1) : super() {
        variant = 0
        delegate = configurationDelegate
    }

    constructor(clock: Clock) : super() {
        variant = 1
        delegate = clock
    }

    override fun migrate(db: SqlDatabase) {
        when (variant) {
            0 -> (delegate as DispatchingFunction1)(db)          // invoke the delegate with the db
            else -> {
                // Drops finished work past its retention time that no unfinished work depends on.
                db.beginTransaction()
                try {
                    // Cutoff example: with the clock at 10,000,000 ms and retentionMillis at
                    // 1,000,000, a row qualifies only if last_enqueue_time plus its
                    // minimum_retention_duration is below 9,000,000.
                    val sql =
                        "DELETE FROM workspec WHERE state IN (2, 3, 5) AND " +
                                "(last_enqueue_time + minimum_retention_duration) < " +
                                (System.currentTimeMillis() - WorkPruning.retentionMillis) + " AND " +
                                "(SELECT COUNT(*)=0 FROM dependency WHERE " +
                                "    prerequisite_id=id AND " +
                                "    work_spec_id NOT IN " +
                                "        (SELECT id FROM workspec WHERE state IN (2, 3, 5)))"
                    db.execSQL(sql)
                    db.setTransactionSuccessful()
                } finally {
                    // If execSQL throws, the transaction ends without being marked successful, so
                    // nothing is deleted.
                    db.endTransaction()
                }
            }
        }
    }
}
