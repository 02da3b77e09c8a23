/*
 * Success wraps any value and Failure only a Throwable. Because T is covariant, a Failure fits any
 * ResultOf, and callers unwrap the result through getOrNull or getOrThrow.
 */
package com.symelix.qwilihub.common

/**
 * The outcome of a call that can fail: a value, or the throwable that stopped it. Failures are
 * handed back instead of thrown.
 */
sealed class ResultOf<out T> {
    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val throwable: Throwable) : ResultOf<Nothing>()

    /**
     * Null for a Failure and also for a Success that holds null, so the two can't be told apart
     * here.
     */
    fun getOrNull(): T? = (this as? Success)?.value

    /**
     * The value, or the failure's throwable thrown.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw throwable
    }
}
