/*
 * Implements a single Function1 that runs one of about thirty small callbacks, chosen by the
 * integer kind given at construction. Each callback reads its two captured values from capture1
 * and capture2 and its call argument from it, casting all three to the types it expects. Many
 * branches are effect setups: they register something, then return a DisposeResult or another
 * disposer that carries the same objects, so the exact registration can be undone later. The
 * largest branch resolves a typeface request against a font list. It loads fonts from cache or
 * through a blocking loader and hands fonts that are not loaded yet to a background loader, with
 * nearestWeight and fontsWithWeight choosing which weights to try.
 */
package app.compose.runtime

import actions.ActionTask
import actions.ActionViewModel
import activityresult.LauncherDisposer
import activityresult.ResultLauncher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import bluetooth.BluetoothHelper
import bridge.BridgeHandler
import bridge.BridgeHost
import bridge.BridgeListener
import bridge.BridgeTask
import bridge.HandlerRegistry
import bridge.NoOpDisposer
import camera.CameraState
import cameraview.CameraPreviewView
import collections.ObjectSet
import com.symelix.qwilihub.ui.sell.mall.BasketAction
import com.symelix.qwilihub.ui.sell.mall.ProductsViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointViewModel
import com.symelix.qwilihub.ui.sell.mall.collection.handleCollectionResult
import com.symelix.qwilihub.ui.sell.mall.handleBasketAction
import com.melvadex.compose.components.d
import com.melvadex.metadata.LocalMetadataProvider
import composable.ComposableBlock
import contexts.ContextUtils
import coroutines.Builders
import coroutines.StartMode
import coroutines.TaskScope
import dispatchers.HandlerDispatch
import effects.DisposeResult
import effects.ObserverAdapter
import fontcache.TypefaceStore
import fonts.AsyncListLoader
import fonts.AsyncResult
import fonts.CacheKey
import fonts.CachedResult
import fonts.DefaultFamily
import fonts.FontEntry
import fonts.FontResolver
import fonts.GenericFamily
import fonts.ImmutableResult
import fonts.ListFamily
import fonts.LoadResult
import fonts.SystemTypefaces
import fonts.TypefaceKey
import fonts.Weight
import graphics.LayerScope
import handles.HandleRef
import hostviews.HostView
import input.InputValue
import items.ItemContentLambda
import keys.IntLambda
import lazyitems.LazyItems
import lazylist.ListScope
import listutil.Lists
import measure.ProviderHolder
import observers.StateLifecycleObserver
import permissions.PermissionStateHolder
import placement.PlaceableRef
import placement.PlacementScopeRef
import prefs.PrefsStore
import printing.PrinterSetup
import requestcache.RequestCache
import results.ActionResult
import results.Confirmed
import results.Dismissed
import results.ResultRequest
import runnables.ResumeRunnable
import screens.MultiLambda
import screens.ResultViewModel
import secureprefs.SecureEditor
import selection.SelectionItem
import synthesis.Synthesis
import text.InlineMeasure
import text.LinkInteraction
import text.LinkScope
import text.PathClipShape
import text.StyleScope
import textmodel.LayoutResult
import textmodel.Link
import textmodel.Range
import textmodel.StyleValue
import threads.ThreadChecks
import units.PackedOffset
import viewer.DocumentViewer
import viewerstate.KeyLambda
import viewerstate.ViewerState
import viewinterop.AttachListener
import viewinterop.ConfigurationCallbacks
import viewinterop.ViewTag
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * kind picks the branch in invoke, and capture1 and capture2 only make sense for that kind; a kind
 * paired with captures of other types fails with a ClassCastException on its first call.
 */
class DispatchLambda3(val kind: Int, val capture1: Any?, val capture2: Any?) : Function1<Any?, Any?> {

	/**
	 * Fixes kind 16, so invoke runs applyLinkStyles with range as capture1 and interaction as
	 * capture2.
	 */
	constructor(scope: LinkScope, range: Range, interaction: LinkInteraction) : this(16, range, interaction)

	/**
	 * Kind 0 records each read value on the composition and also adds it to the read set when one
	 * was captured; a null set skips that second step.
	 */
	private fun recordRead(it: Any?): Any {
		val composition = capture1 as TrackedComposition
		val readSet = capture2 as ObjectSet<Any?>?
		(composition as TrackedCompositionImpl).recordRead(it)
		readSet?.add(it)
		return Unit
	}

	/**
	 * Kind 1 is a completion handler that moves the controller to ShutDown and stores cause as
	 * closeCause.
	 */
	private fun shutDown(it: Any?): Any {
		val controller = capture1 as RecomposeController
		val cause = capture2 as Throwable?
		val error = it as Throwable?
		synchronized(controller.stateLock) {
			// The completion error is attached to cause as suppressed only when both are non-null
			// and the error is not a CancellationException.
			if (cause != null && error != null && error !is CancellationException) {
				cause.addSuppressed(error)
			}
			// Both writes happen under stateLock, so code that synchronises on the same lock sees
			// closeCause and ShutDown set together.
			controller.closeCause = cause
			controller.stateFlow.updateState(null, RecomposeState.ShutDown)
		}
		return Unit
	}

	/**
	 * Kind 2 finishes the hosting activity on Dismissed, if the context leads to one, and calls
	 * onConfirmed on Confirmed.
	 */
	private fun finishOrConfirm(it: Any?): Any {
		val context = capture1 as Context
		val viewModel = capture2 as ResultViewModel
		val result = it as ActionResult

		if (result is Dismissed) {
			val activity: Activity? = ContextUtils.findActivity(context)
			activity?.finish()
		} else {
			// Any ActionResult that is neither Dismissed nor Confirmed throws
			// NoWhenBranchMatchedException.
			if (result !is Confirmed) throw NoWhenBranchMatchedException()
			viewModel.onConfirmed()
		}
		return Unit
	}

	/**
	 * Kind 3 is a view factory that builds the camera preview for the given context and binds the
	 * captured controller to lifecycleOwner.
	 */
	private fun createPreview(it: Any?): Any {
		val cameraState = capture1 as CameraState
		val lifecycleOwner = capture2 as LifecycleOwner

		val context = it as Context
		val preview = CameraPreviewView(context)
		// -1 for both dimensions is ViewGroup.LayoutParams.MATCH_PARENT, so the preview fills its
		// container.
		preview.setLayoutParams(ViewGroup.LayoutParams(
			-1, -1
		))
		val controller = cameraState.controller
		ThreadChecks.checkMainThread()
		// The controller gets its lifecycle owner and is started before it is attached to the
		// preview. Stream state is observed only after that attachment.
		controller.lifecycleOwner = lifecycleOwner
		controller.startCamera(null)
		preview.setController(controller)
		val previewStreamState = preview.getPreviewStreamState()
		val callback = CapturingLambda(cameraState, 9)
		// Changes to the preview stream state go to a CapturingLambda over cameraState, scoped to
		// lifecycleOwner.
		previewStreamState.observe(lifecycleOwner, ObserverAdapter(callback, 0))
		return preview
	}

	/**
	 * Kind 4 adds an observer built over state and returns a DisposeResult that holds the
	 * lifecycle and that same observer instance for later removal.
	 */
	private fun observeLifecycleState(it: Any?): Any {
		val lifecycle = capture1 as Lifecycle
		val state = capture2 as StateHolder

		val observer = StateLifecycleObserver(state, 1)
		lifecycle.addObserver(observer)
		return DisposeResult(0, lifecycle, observer)
	}

	/**
	 * Kind 5 returns ImmutableResult when a typeface was settled without pending loads, or
	 * AsyncResult when some fonts still need loading. it is the completion callback handed to the
	 * async loader.
	 */
	private fun resolveTypeface(it: Any?): Any? {
		val resolver = capture1 as FontResolver
		val request = capture2 as TypefaceKey
		val onAsyncCompletion = it as Function1<Any?, Any?>
		val adapter = resolver.listAdapter
		val loader = resolver.loader
		val defaultTypeface = resolver.defaultTypeface
		val family = request.family
		var result: Any? = null
		if (family is ListFamily) {
			val fonts = family.fonts
			val weight = request.weight
			val style = request.style
			// The first pass keeps only fonts that match both the requested weight and the
			// requested style.
			var matched = ArrayList<Any?>(fonts.size)
			for (i in 0 until fonts.size) {
				val font = fonts[i] as FontEntry
				if (font.weight() == weight && font.style() == style) {
					matched.add(font)
				}
			}
			// With no exact match, candidates narrow to the requested style if any font has it,
			// otherwise all fonts. Example: a request for 600 italic against 400 italic and 700
			// normal leaves only the 400 italic.
			if (matched.isEmpty()) {
				val sameStyle = ArrayList<Any?>(fonts.size)
				for (i in 0 until fonts.size) {
					val font = fonts[i]
					if ((font as FontEntry).style() == style) {
						sameStyle.add(font)
					}
				}
				val candidates: List<*> = if (!sameStyle.isEmpty()) sameStyle else fonts
				val target = weight.value
				if (weight.compareTo(Weight.NORMAL) < 0) {
					// Light weights look for a thinner font first
					matched = fontsWithWeight(candidates, nearestWeight(candidates, target, true) { true })
				} else if (weight.compareTo(Weight.MEDIUM) > 0) {
					// Bold weights look for a heavier font first
					matched = fontsWithWeight(candidates, nearestWeight(candidates, target, false) { true })
				} else {
					// Regular weights look up to medium first, then at medium and above
					val medium = Weight.MEDIUM.value
					// With preferBelow false, nearestWeight returns the closest heavier weight and
					// falls back to the closest lighter one. Here only weights up to medium are
					// allowed.
					matched = fontsWithWeight(candidates, nearestWeight(candidates, target, false) { it <= medium })
					if (matched.isEmpty()) {
						// matched is empty only when no candidate passed the filter. A weight that
						// nearestWeight returns always belongs to at least one candidate.
						matched = fontsWithWeight(candidates, nearestWeight(candidates, target, false) { it >= medium })
					}
				}
			}

			val cache = adapter.cache
			// pending collects fonts of the second strategy that have no cached entry yet. It
			// stays null until the first such font, and whether it is null decides the result type
			// below.
			var pending: MutableList<FontEntry>? = null
			var index = 0
			// Each pass either skips the current font with index++ and continue, or settles on a
			// typeface and breaks. Running past the last matched font yields the default typeface.
			while (true) {
				val pair: Pair<MutableList<FontEntry>?, Any?>
				if (index < matched.size) {
					val font = matched[index] as FontEntry
					val strategy = font.loadingStrategy()
					if (strategy != 0) {
						if (strategy == 1) {
							// Optional fonts that fail to load are skipped
							val cached = synchronized(cache.lock) {
								// Under cache.lock the result cache is checked first and the
								// permanent cache second, using one key per font.
								val key = CacheKey(font)
								(cache.resultCache.get(key) as CachedResult?)
									?: (cache.permanentCache.lookup(key) as CachedResult?)
							}
							val loaded: Any?
							if (cached != null) {
								loaded = cached.value
							} else {
								// A throwing load becomes null through runCatching, and that null
								// is still passed to TypefaceStore.put.
								loaded = runCatching { loader.loadBlocking(font) }.getOrNull()
								TypefaceStore.put(cache, font, loader, loaded)
							}
							// A null, whether cached or from a failed load, moves on to the next
							// matched font.
							if (loaded == null) {
								index++
								continue
							}
							// The loaded typeface goes through synthesis with the requested weight
							// and style, and the pending list gathered so far travels with it.
							pair = Pair(pending, Synthesis.synthesize(request.synthesis, loaded, font, request.weight, request.style))
						} else {
							if (strategy != 2) {
								// Any strategy value other than 0, 1 or 2 is rejected.
								throw IllegalStateException("Unknown font type $font")
							}
							// Fonts not loaded yet are collected for the background loader
							val cached = cache.cached(font, loader)
							// A font with no cached entry joins pending and the walk continues, so
							// a later font can still supply an immediate typeface while this one
							// loads.
							if (cached == null) {
								if (pending == null) {
									pending = Lists.mutableListOf(font)
								} else {
									pending.add(font)
								}
								index++
								continue
							}
							val loaded = cached.value
							// A cached entry holding null is skipped, just like a failed optional
							// font.
							if (loaded == null) {
								index++
								continue
							}
							pair = Pair(pending, Synthesis.synthesize(request.synthesis, loaded, font, request.weight, request.style))
						}
					} else {
						// Blocking fonts fall back to the default typeface when loading fails
						val cached = synchronized(cache.lock) {
							val key = CacheKey(font)
							(cache.resultCache.get(key) as CachedResult?)
								?: (cache.permanentCache.lookup(key) as CachedResult?)
						}
						val loaded: Any?
						if (cached != null) {
							loaded = cached.value
						} else {
							// When the blocking load throws, the default typeface replaces it, and
							// that replacement is what gets stored.
							loaded = try {
								loader.loadBlocking(font)
							} catch (e: Exception) {
								defaultTypeface.invoke(request)
							}
							TypefaceStore.put(cache, font, loader, loaded)
						}
						// This also covers a null from the cache or the loader, so a blocking font
						// always produces a typeface and ends the walk.
						val typeface = loaded ?: defaultTypeface.invoke(request)
						pair = Pair(pending, Synthesis.synthesize(request.synthesis, typeface, font, request.weight, request.style))
					}
				} else {
					// When no matched font gave a usable typeface, the default typeface for the
					// request ends the walk.
					pair = Pair(pending, defaultTypeface.invoke(request))
				}
				val pendingFonts = pair.first
				val current = pair.second
				// No pending fonts means the answer was found synchronously, so it is wrapped in
				// ImmutableResult.
				if (pendingFonts == null) {
					result = ImmutableResult(current, true)
					break
				}
				// Otherwise the current typeface is the interim value while AsyncListLoader works
				// through pendingFonts and reports through onAsyncCompletion.
				val asyncLoader = AsyncListLoader(pendingFonts, current, request, adapter.cache, onAsyncCompletion, loader)
				Builders.launchDefault(adapter.scope, null, StartMode.UNDISPATCHED, androidx.lifecycle.b_2(asyncLoader, null, 3), 1)
				result = AsyncResult(asyncLoader)
				break
			}
		}
		// result is still null only for families that are not a ListFamily, because the loop above
		// always assigns result before it breaks.
		if (result == null) {
			val typefaces = resolver.platformHolder.typefaces as SystemTypefaces
			val style = request.style
			val weight = request.weight
			val immutable: ImmutableResult?
			if (family != null && family !is DefaultFamily) {
				if (family !is GenericFamily) {
					immutable = null
				} else {
					val typeface: Typeface = typefaces.createNamed(family, weight, style)
					immutable = ImmutableResult(typeface, true)
				}
			} else {
				val typeface: Typeface = typefaces.createDefault(weight, style)
				immutable = ImmutableResult(typeface, true)
			}
			if (immutable == null) {
				throw IllegalStateException("Could not load font")
			}
			result = immutable
		}
		return result
	}

	// Closest weight to [target] among the accepted candidates; an exact match wins
	private fun nearestWeight(fonts: List<*>, target: Int, preferBelow: Boolean, accept: (Int) -> Boolean): Weight? {
		var below: Weight? = null
		var above: Weight? = null
		for (i in 0 until fonts.size) {
			val candidate = (fonts[i] as FontEntry).weight()
			val value = candidate.value
			if (!accept(value)) continue
			// Trace: for target 500 with weights 300, 400 and 700, below becomes 400 and above
			// becomes 700. preferBelow true returns 400, and false returns 700.
			if (value < target) {
				if (below == null || value > below.value) {
					below = candidate
				}
			} else if (value == target) {
				below = candidate
				above = candidate
				break
			} else if (above == null || value < above.value) {
				above = candidate
			}
		}
		// If the preferred side found nothing, the other side is used. The result is null only
		// when no weight passed accept.
		return if (preferBelow) below ?: above else above ?: below
	}

	/**
	 * Keeps, in list order, every font whose weight equals weight, so several entries at one
	 * weight all reach the load loop.
	 */
	private fun fontsWithWeight(fonts: List<*>, weight: Weight?): ArrayList<Any?> {
		val matched = ArrayList<Any?>(fonts.size)
		for (i in 0 until fonts.size) {
			val font = fonts[i]
			if ((font as FontEntry).weight() == weight) {
				matched.add(font)
			}
		}
		return matched
	}

	/**
	 * Kind 6 stores a cacheable result for the request and removes any earlier entry otherwise, so
	 * a non-cacheable result leaves nothing stale behind. The check and the write share
	 * requestCache.lock.
	 */
	private fun cacheTypefaceResult(it: Any?): Any {
		val requestCache = capture1 as RequestCache
		val request = capture2 as TypefaceKey
		val result = it as LoadResult
		synchronized(requestCache.lock) {
			if (result.isCacheable()) {
				requestCache.results.put(request, result)
			} else {
				requestCache.results.remove(request)
			}
		}
		return Unit
	}

	/**
	 * Kind 7 builds a HostView from factory, passing the value argument returns at this moment,
	 * and registers configuration callbacks on the context.
	 */
	private fun createHostView(it: Any?): Any {
		val factory = capture1 as Function2<Context, Any?, Any?>
		val argument = capture2 as Function0<Any?>

		val context = it as Context
		val view = factory.invoke(context, argument.invoke()) as HostView
		val callbacks = ConfigurationCallbacks(view, 0)
		context.registerComponentCallbacks(callbacks)
		val tracker = androidx.lifecycle.k_2(view)
		// Both the callbacks and the tracker are stored in the view's tag, which ties them to the
		// view instance that registered them.
		view.setTag(ViewTag(callbacks, tracker))
		view.addOnAttachStateChangeListener(AttachListener(tracker))
		return view
	}

	/**
	 * Kind 12 launches an ActionTask on the view model when the result is Confirmed. Dismissed
	 * does nothing, and any other result throws.
	 */
	private fun runConfirmedAction(it: Any?): Any {
		val viewModel = capture1 as ActionViewModel
		val context = capture2 as Context
		val event = it as ActionResult
		if (event !is Dismissed) {
			if (event !is Confirmed) throw NoWhenBranchMatchedException()
			viewModel.runCoroutine(ActionTask(viewModel, context, null, 0))
		}
		return Unit
	}

	/**
	 * Kind 13 forwards the value only when it differs from the captured one, so sending the same
	 * value again triggers no callback.
	 */
	private fun notifyChangedValue(it: Any?): Any {
		val current = capture1 as InputValue
		val onValueChange = capture2 as Function1<Any?, Any?>

		val value = it as InputValue
		if (current != value) {
			onValueChange.invoke(value)
		}
		return Unit
	}

	/**
	 * Kind 14 measures the captured inline items with the holder's provider and places each one. A
	 * null result places nothing, and an entry without an offset lambda goes at packed offset 0.
	 */
	private fun placeInlineContent(it: Any?): Any {
		val measurables = capture1 as List<*>
		val holder = capture2 as ProviderHolder

		val scope = it as PlacementScopeRef
		val placements = InlineMeasure.measureAll(measurables, holder.provider as Function0<*>)
		if (placements != null) {
			for (entry in placements) {
				val pair = entry as Pair<*, *>
				val placeable = pair.first as PlaceableRef
				val offset = pair.second as Function0<*>?
				PlacementScopeRef.place(scope, placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
			}
		}
		return Unit
	}

	/**
	 * Kind 15 does no setup and only returns a disposer that pairs state with handle.
	 */
	private fun disposeHandle(it: Any?): Any {
		val state = capture1 as StateHolder
		val handle = capture2 as HandleRef
		return DisposeResult(1, state, handle)
	}

	/**
	 * Kind 16 builds the link's effective style from its flags. Bit 1 adds the focused style, bit
	 * 2 the hovered style and bit 4 the pressed style, and each is merged over the earlier layers,
	 * starting from the base style.
	 */
	private fun applyLinkStyles(it: Any?): Any {
		val range = capture1 as Range
		val flags = (capture2 as LinkInteraction).flags

		val scope = it as StyleScope
		val link = range.item as Link
		val styles = link.styles()
		var pressed: StyleValue? = null
		val base: StyleValue? = styles?.style
		var focused: StyleValue? = if ((flags.intValue() and 1) != 0) link.styles()?.focused else null
		if (base != null) {
			focused = base.merge(focused)
		}
		var hovered: StyleValue? = if ((flags.intValue() and 2) != 0) link.styles()?.hovered else null
		if (focused != null) {
			hovered = focused.merge(hovered)
		}
		if ((flags.intValue() and 4) != 0) {
			pressed = link.styles()?.pressed
		}
		// Example: with only bit 4 set and a base style, focused and hovered both start null, so
		// merged is base.merge(null).merge(null).merge(pressed).
		val merged = if (hovered != null) hovered.merge(pressed) else pressed
		// The flag starts false on every call, so the mapping lambda never sees a value left over
		// from an earlier styling pass.
		val ref = Ref.BooleanRef()
		scope.styled = scope.text.mapStyles(MultiLambda(ref, range, merged, 10))
		return Unit
	}

	/**
	 * Kind 17 clips the layer to the outline of the link's range, but only when the current layout
	 * was produced for the same text; otherwise no clip is set.
	 */
	private fun clipToLink(it: Any?): Any {
		val linkScope = capture1 as LinkScope
		val range = capture2 as Range

		val layer = it as LayerScope
		val text = linkScope.text
		val layoutState = linkScope.layoutState
		val value = layoutState.value as LayoutResult?
		var clipShape: PathClipShape? = null
		val layoutText = value?.input?.text
		var path: Any? = null
		if (text == layoutText) {
			val current = layoutState.value as LayoutResult?
			if (current != null) {
				val paragraphs = current.paragraphs
				// When clipRange returns null, path stays null and the layer keeps no clip.
				val visibleRange = LinkScope.clipRange(range, current)
				if (visibleRange != null) {
					val end = visibleRange.end
					val start = visibleRange.start
					val rangePath = current.pathForRange(start, end)
					val startBounds = current.boundingBox(start)
					// end is exclusive, so the last character's box is at end - 1.
					val lastIndex = end - 1
					val endBounds = current.boundingBox(lastIndex)
					// If the range sits on one line, left is the smaller of the first and last
					// characters' left edges; a range spanning lines uses 0.
					val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) Math.min(endBounds.left, startBounds.left) else 0.0f
					val top = startBounds.top
					// Move the path by the negated (left, top) offset
					rangePath.translate(((top.toRawBits().toLong() and 0xFFFFFFFFL) or (left.toRawBits().toLong() shl 32)) xor -9223372034707292160L)
					path = rangePath
				}
			}
		}
		if (path != null) {
			clipShape = PathClipShape(path)
		}
		if (clipShape != null) {
			layer.setShape(clipShape)
			layer.setClip(true)
		}
		return Unit
	}

	/**
	 * Kind 18 places the fixed items at their stored packed offsets first. It then places the lazy
	 * items, reading each offset from its lambda now or using 0 when there is none. Either list
	 * may be null.
	 */
	private fun placeMeasured(it: Any?): Any {
		val fixedPlacements = capture1 as List<*>?
		val lazyPlacements = capture2 as List<*>?

		val scope = it as PlacementScopeRef
		if (fixedPlacements != null) {
			for (entry in fixedPlacements) {
				val pair = entry as Pair<*, *>
				PlacementScopeRef.place(scope, pair.first as PlaceableRef, (pair.second as PackedOffset).packed)
			}
		}

		if (lazyPlacements != null) {
			for (entry in lazyPlacements) {
				val pair = entry as Pair<*, *>
				val placeable = pair.first as PlaceableRef
				val offset = pair.second as Function0<*>?
				PlacementScopeRef.place(scope, placeable, if (offset != null) (offset.invoke() as PackedOffset).packed else 0L)
			}
		}
		return Unit
	}

	/**
	 * Kind 19 re-reads and publishes the holder's status before forwarding granted, so onResult
	 * runs after the status is updated.
	 */
	private fun refreshPermission(it: Any?): Any {
		val holder = capture1 as PermissionStateHolder
		val onResult = capture2 as Function1<Any?, Any?>

		val granted = it as Boolean
		val status = holder.currentStatus()
		holder.status.value = status
		onResult.invoke(granted)
		return Unit
	}

	/**
	 * Kind 20 stores the launcher on the holder and returns a disposer built over that same
	 * holder.
	 */
	private fun attachLauncher(it: Any?): Any {
		val holder = capture1 as PermissionStateHolder
		val launcher = capture2 as ResultLauncher

		holder.launcher = launcher
		return LauncherDisposer(holder, 5)
	}

	/**
	 * Kind 21 follows the add-then-dispose pattern of kind 4, but with an observer built in
	 * advance.
	 */
	private fun addLifecycleObserver(it: Any?): Any {
		val lifecycle = capture1 as Lifecycle
		val observer = capture2 as androidx.lifecycle.z_2
		lifecycle.addObserver(observer)
		return DisposeResult(3, lifecycle, observer)
	}

	/**
	 * Kind 22 continues only when every requested permission was granted; an empty map counts as
	 * all granted.
	 */
	private fun onBluetoothPermissions(it: Any?): Any {
		val launcher = capture1 as ResultLauncher
		val setup = capture2 as PrinterSetup

		val results = it as Map<*, *>
		if (!results.isEmpty()) {
			val entries = results.entries.iterator()
			while (entries.hasNext()) {
				// Stop when any permission was denied
				if (!(entries.next().value as Boolean)) {
					return Unit
				}
			}
		}

		// Without an adapter, the user is sent to the Bluetooth settings screen, and
		// printer_paired is still written afterwards.
		if (BluetoothHelper.lookupAdapter() == null) {
			val intent = Intent().setAction("android.settings.BLUETOOTH_SETTINGS")
			launcher.launch(intent)
		}

		val preferences = (setup.store as PrefsStore).preferences
		// A null preferences object skips the write without error.
		if (preferences != null) {
			val editor = preferences.edit() as SecureEditor
			editor.putBoolean("printer_paired", true)
			editor.apply()
		}
		return Unit
	}

	/**
	 * Kind 23 declares one lazy item per viewer item. The count is read from the state once per
	 * call, keys come from KeyLambda over viewer, and content comes from ItemContentLambda with
	 * onItem.
	 */
	private fun listPages(it: Any?): Any {
		val viewer = capture1 as DocumentViewer
		val onItem = capture2 as Function1<Any?, Any?>

		val scope = it as ListScope
		val count = (viewer.state.value as ViewerState).itemCount()
		val keySource = IntLambda(28)
		val key = KeyLambda(2, keySource, viewer)
		val content = ItemContentLambda(0, viewer, onItem)
		LazyItems.items(scope, count, key, ComposableBlock(true, 1273838347, content), 4)
		return Unit
	}

	/**
	 * Kind 24 removes the captured runnable from the handler's queue; Handler.removeCallbacks does
	 * nothing if the runnable is not queued.
	 */
	private fun cancelPending(it: Any?): Any {
		val dispatch = capture1 as HandlerDispatch
		val runnable = capture2 as ResumeRunnable

		dispatch.handler.removeCallbacks(runnable)
		return Unit
	}

	/**
	 * Kind 25 treats two items as matching when selector maps them to values that are equal under
	 * ==, so the selector's result type decides what equality means.
	 */
	private fun matchesSelection(it: Any?): Any {
		val selector = capture1 as Function1<Any?, Any?>
		val reference = capture2 as SelectionItem

		return selector.invoke(it) == selector.invoke(reference)
	}

	/**
	 * Kind 26 registers the handler, marks the registry active, and returns a DisposeResult over
	 * both objects for later disposal.
	 */
	private fun registerHandler(it: Any?): Any {
		val registry = capture1 as HandlerRegistry
		val handler = capture2 as BridgeHandler

		registry.handlers.register(handler)
		registry.active.value = true
		return DisposeResult(5, registry, handler)
	}

	/**
	 * Kind 27 launches BridgeTask for the host on the captured scope and returns NoOpDisposer
	 * rather than a DisposeResult.
	 */
	private fun launchBridge(it: Any?): Any {
		val scope = capture1 as TaskScope
		val host = capture2 as BridgeHost

		Builders.launchDefault(scope, null, StartMode.UNDISPATCHED, BridgeTask(host, null), 1)
		return NoOpDisposer(0)
	}

	/**
	 * Kind 28 adds the listener to the host and returns a DisposeResult over both.
	 */
	private fun addListener(it: Any?): Any {
		val host = capture1 as BridgeHost
		val listener = capture2 as BridgeListener

		host.listeners.add(listener)
		return DisposeResult(8, host, listener)
	}

	/**
	 * Reached for every kind that invoke does not list, including negative or out-of-range values.
	 */
	private fun addChild(it: Any?): Any {
		val host = capture1 as BridgeHost
		val child = capture2 as BridgeHost
		host.children.add(child)
		return DisposeResult(6, host, child)
	}

	/**
	 * Kinds 0 to 28 map to the branches below, and any other kind falls through to addChild.
	 */
	override fun invoke(it: Any?): Any? = when (kind) {
        0 -> recordRead(it)
        1 -> shutDown(it)
        2 -> finishOrConfirm(it)
        3 -> createPreview(it)
        4 -> observeLifecycleState(it)
        5 -> resolveTypeface(it)
        6 -> cacheTypefaceResult(it)
        7 -> createHostView(it)
        // Kinds 8 to 11 call functions defined outside this class, casting the captures and it
        // inline.
        8 -> handleBasketAction(capture1 as WritableState, capture2 as ProductsViewModel, it as BasketAction)
        9 -> handleCollectionResult(capture1 as CollectionPointViewModel, capture2 as ResultRequest, it as ActionResult)
        10 -> d(capture1 as Function0<*>, capture2 as Context, it as Boolean)
        11 -> LocalMetadataProvider.l(capture1 as List<*>, capture2 as LifecycleOwner, it as DisposableScope)
        12 -> runConfirmedAction(it)
        13 -> notifyChangedValue(it)
        14 -> placeInlineContent(it)
        15 -> disposeHandle(it)
        16 -> applyLinkStyles(it)
        17 -> clipToLink(it)
        18 -> placeMeasured(it)
        19 -> refreshPermission(it)
        20 -> attachLauncher(it)
        21 -> addLifecycleObserver(it)
        22 -> onBluetoothPermissions(it)
        23 -> listPages(it)
        24 -> cancelPending(it)
        25 -> matchesSelection(it)
        26 -> registerHandler(it)
        27 -> launchBridge(it)
        28 -> addListener(it)
        else -> addChild(it)
	}
}
