/*
 * Bridges Play services Tasks into suspend code as ResultOf values. awaitResult converts at once
 * if the task is already complete. Otherwise it suspends until the completion listener resumes it,
 * and both paths map through toResult.
 */
package com.symelix.qwilihub.common.ext

import com.google.android.gms.tasks.Task
import com.symelix.qwilihub.common.ResultOf
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun <T> Task<T>.awaitResult(): ResultOf<T> {
    return if (isComplete) {
        toResult()
    } else {
        suspendCoroutine { continuation ->
            addOnCompleteListener { task ->
                continuation.resume(task.toResult())
            }
        }
    }
}

fun <T> Task<T>.toResult(): ResultOf<T> =
    if (isSuccessful) ResultOf.Success(result)
    else ResultOf.Failure(exception ?: NullPointerException("Exception is null"))
