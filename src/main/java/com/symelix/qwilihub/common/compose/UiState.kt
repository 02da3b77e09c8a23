/*
 * Screen state as one of three cases: loading, an error with an optional message, cause and retry
 * flag, or a success value.
 */
package com.symelix.qwilihub.common.compose

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Error(
        val message: String = "",
        val cause: Exception? = null,
        val canRetry: Boolean = false
    ) : UiState<Nothing>()

    data class Success<out T : Any>(val value: T) : UiState<T>()
}
