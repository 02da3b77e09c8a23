/*
 * Wraps a store lookup as a suspend lambda that returns the query's result in a Success.
 */
package app.repository

import app.compat.StoreQuery
import app.coroutine.CoroutineScope
import app.events2.SideEffect
import app.events2.Success
import app.executor.ViewModelResolver

/** Reads the stored list through the store DAO's database with a blocking query. */
internal class LoadStoredListLambda(
   private val repository: StoreRepositoryImpl,
   private val username: String,
   private val jurisdictionCode: Boolean,
   private val isLoggedIn: Boolean
) : suspend (CoroutineScope) -> SideEffect {

   override suspend fun invoke(scope: CoroutineScope): SideEffect {
      val deleter = repository.database.storeDeleter()
      // The cast allows null, so the Success may wrap null instead of an empty list.
      val list = ViewModelResolver.query(deleter.db, true, false, StoreQuery(1, username, jurisdictionCode, isLoggedIn)) as List<*>?
      return Success(list)
   }
}
