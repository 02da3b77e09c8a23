/*
 * Decides whether the server reports a newer project version than the one stored locally. invoke
 * loads the stored ProjectInfo on the repository's IO dispatcher and calls the
 * project-getProjectVersion function. When the reply decodes, it writes the server version into
 * the database and compares the two. A failed call or decode leaves the stored data untouched and
 * returns true.
 */
package app.repository

import androidx.room.util.performBlocking
import api.callFunction
import api.decodeResult
import com.google.firebase.functions.HttpsCallableResult
import com.symelix.qwilihub.data.local.entities.ProjectInfo
import com.symelix.qwilihub.data.remote.json.ProjectVersionResponse
import app.events2.Failure
import app.events2.SideEffect
import app.events2.Success
import app.data.dao.BatchInsertTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import project.ProjectRepository

class ProjectVersionCheckLambda(
    private val deps: ProjectRepository
) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        var curVersion: Int = 0
        var result = true
        // A missing or failed load counts as version 0, so any positive server version then reads
        // as newer.
        curVersion = (withContext(deps.ioDispatcher) { deps.loadProjectInfo() }.getOrNull() as ProjectInfo?)?.version ?: 0

        val response = callFunction(deps.functions, "project-getProjectVersion", emptyMap<String, Any>(), deps.settings)
        val parsed: SideEffect = when (response) {
            is Success ->
                try {
                    Success(decodeResult(response.data as HttpsCallableResult, ProjectVersionResponse.serializer()))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still cancels; any other decoding
                    // error becomes a Failure.
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }
            is Failure -> Failure(response.error)
        }

        val serialized = parsed.getOrNull() as ProjectVersionResponse?
        if (serialized != null) {
            val dao = deps.database.getHelpArticlesDao()
            val infos = arrayOf(ProjectInfo(version = serialized.data.version_code))
            // The server version is stored before the comparison, so the next call compares
            // against it; stored 3 with server 5 saves 5 and returns true, while server 3 returns
            // false.
            performBlocking(dao.db, false, true, BatchInsertTask(0, dao, infos))
            result = serialized.data.version_code > curVersion
        }

        return result
    }
}
