package app.phone2

import android.content.Context
import app.form.ResultCollector
import app.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Builds the coroutine that collects [results] into a [ResultCollector] bound to
 * [context] and [navigator].
 *
 * Variant 0 uses collector mode 1; any other variant uses collector mode 2.
 */
internal fun collectResults(
    results: Flow<Any?>,
    context: Context,
    navigator: Navigator,
    variant: Int
): suspend CoroutineScope.() -> Unit =
    if (variant == 0) {
        { results.collect(ResultCollector(context, navigator, 1)) }
    } else {
        { results.collect(ResultCollector(context, navigator, 2)) }
    }
