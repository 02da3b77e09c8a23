/*
 * Runs one of three database jobs against UserRepositoryImpl's database as a two-argument suspend
 * lambda, with caseIndex choosing the job. invoke builds a fresh copy through create and runs it
 * at once with a successful Unit result. No branch suspends, so invokeSuspend returns its value
 * directly: cases 0 and 1 return Unit, and the other case returns Success or Failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.repository

import app.data.dao.DbQueryTask
import app.db.query.RoomQueryRunner
import app.db.task.ConnectionTask
import app.events2.Failure
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class PersonalDetailsLambda(val owner: UserRepositoryImpl, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> (create(p1, p2 as Continuation<*>) as PersonalDetailsLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1, p2 as Continuation<*>) as PersonalDetailsLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2 as Continuation<*>) as PersonalDetailsLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Any caseIndex other than 0 or 1 yields a copy with index 2; for example, 7 becomes 2, which
     * still takes the else branch, so behaviour is kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            0 -> PersonalDetailsLambda(owner, completion as Continuation<Any?>, 0)
            1 -> PersonalDetailsLambda(owner, completion as Continuation<Any?>, 1)
            else -> PersonalDetailsLambda(owner, completion as Continuation<Any?>, 2)
        }
    }

    override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // getOrThrow rethrows if a failed result is passed in, before any database work.
                resumeResult.getOrThrow()
                RoomQueryRunner.perform(owner.database.getCardsDao().database, false, true, ConnectionTask(28))
                return Unit
            }
            1 -> {
                resumeResult.getOrThrow()
                RoomQueryRunner.perform(owner.database.getPointStatsDao().database, false, true, DbQueryTask(2))
                return Unit
            }
            else -> {
                resumeResult.getOrThrow()
                // Unlike the other two cases, this one reads a value: the task's result is cast to
                // a nullable PersonalDetails, and a null becomes a Failure instead of an
                // exception.
                val result = RoomQueryRunner.perform(owner.database.getPointStatsDao().database, true, false, DbQueryTask(1)) as PersonalDetails?
                return if (result != null) Success(result) else Failure(Exception("Personal details not found"))
            }
        }
    }

}
