/*
 * Registers the observer, then reads and emits the global animator duration scale once per channel
 * signal, unregistering when collection stops.
 */
package app.compose.runtime

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class that observes for global animator duration scale system setting changes,
 * and emits them to a [FlowCollector].
 */
public class AnimatorScaleObserver(
	internal val resolver: ContentResolver,
	internal val uri: Uri,
	internal val observer: ContentObserver,
	internal val collector: Channel<Unit>,
	internal val context: Context,
) {
	public suspend fun FlowCollector<Float>.collectScale() {
		resolver.registerContentObserver(uri, false, observer)
		try {
			// Suspends between signals and ends only when the channel closes or collection is
			// cancelled.
			for (event in collector) {
				// Yields 1f when the setting is unset.
				val scale = Settings.Global.getFloat(
					context.contentResolver,
					Settings.Global.ANIMATOR_DURATION_SCALE,
					1f,
				)
				emit(scale)
			}
		} finally {
			// Runs on cancellation or error too, so the observer is removed however the loop
			// exits.
			resolver.unregisterContentObserver(observer)
		}
	}
}
