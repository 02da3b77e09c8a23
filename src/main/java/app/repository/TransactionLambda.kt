/*
 * A suspend function object tied to one transaction id, whose caseIndex picks between two actions.
 * Case 0 reads the transaction from the database held in payload and returns Success or Failure.
 * Any other index takes the receiver as a TransactionUpdate and dispatches its pending work for
 * that id, returning Unit.
 */
package app.repository

import app.core5.SharedState
import app.events2.Failure
import app.events2.Success
import app.flow.TransactionUpdate
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Transaction

class TransactionLambda(
    private val caseIndex: Int,
    private val transactionId: Long,
    private val payload: Any?,
) : suspend (Any?) -> Any {
    override suspend fun invoke(receiver: Any?): Any {
        return when (caseIndex) {
            // The receiver is not used here; the database comes only from payload.
            0 -> {
                // payload must be a SharedState whose primary is a SymelixDatabase, or the cast
                // throws.
                val sharedModel = payload as SharedState
                val database = sharedModel.primary as SymelixDatabase
                val entity: Transaction? = database.getProjectInfoDao().getTransaction(transactionId)
                if (entity != null) {
                    Success(entity)
                } else {
                    // A missing transaction gives a plain Exception, not EntityNotFoundException
                    // as in the location lookups.
                    Failure(Exception(""))
                }
            }
            else -> {
                // For this branch the caller must pass a TransactionUpdate as the receiver, or the
                // cast throws ClassCastException.
                val update = receiver as TransactionUpdate
                val pending = update.executorScope.pending
                // The current pending value is read first and then handed back to dispatch
                // together with this transaction's id.
                update.executorScope.dispatch(pending, transactionId, 1)
                Unit
            }
        }
    }
}
