/*
 * A one-shot LiveData observer with no lifecycle owner that detaches itself after the first value,
 * which is delivered at once if the LiveData already holds one.
 */
package com.symelix.qwilihub.common.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands the first value to onChange, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(onChange: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed first, so a value set inside onChange doesn't reach this observer again.
            removeObserver(this)
            onChange(value)
        }
    })
}
