/*
 * View helpers for click handling, visibility and showing the soft keyboard.
 */
package com.symelix.qwilihub.common.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

fun View.setVisible(show: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view takes no layout space.
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.showKeyboard() {
    // The focus request runs later from the UI thread's queue, and the keyboard is requested only
    // if focus was granted.
    post {
        if (requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
