/*
 * Gives every Context a dataStore extension property backed by the delegate held in
 * PreferenceKeys.
 */
package app.repository

import android.content.Context

val Context.dataStore by PreferenceKeys.dataStoreDelegate
