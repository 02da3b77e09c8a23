/*
 * Runs one of four short coroutine bodies picked by variant, carrying captured values in subject,
 * first, second and third. invoke builds a fresh copy through create and runs invokeSuspend with a
 * success of Unit. No branch suspends, so each body finishes in that one call and returns Unit.
 * Variants 1 and 2 take subject from the value passed to create, while 0 and 3 keep the subject
 * given at construction.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import app.camera.control.CameraSession
import app.compat.InputFieldState
import app.compose.runtime.MutableState2
import app.core2.CommonUtils
import app.core2.ReloadState
import app.core2.ReloadTask
import app.coroutine.CoroutineLauncher
import app.coroutine.LaunchScope
import app.coroutine.StartMode
import app.coroutines.SuspendTask2
import app.font.FontCatalog
import app.font2.FontEntry
import app.keymap.PreferenceKey
import app.keymap.PreferenceStore
import app.keysync.PreferenceSync
import app.log.FontLogger
import app.ui.screen.ScreenContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend body for one of four captured tasks, selected by [variant].
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")
class CoroutineTask private constructor(
    val variant: Int,
    var subject: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Keeps the given subject; create uses this form for variants 0 and 3.
     */
    constructor(
        subject: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<*>,
        variant: Int,
    ) : this(variant, subject, first, second, third, continuation as Continuation<Any?>)

    /**
     * Leaves subject null; create then sets it from the incoming value for variants 1 and 2.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        continuation: Continuation<*>,
        variant: Int,
    ) : this(variant, null, first, second, third, continuation as Continuation<Any?>)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return CoroutineTask(subject, first, second, third, completion, 0) as Continuation<Unit>
            1 -> {
                val task = CoroutineTask(first, second, third, completion, 1)
                task.subject = value
                return task as Continuation<Unit>
            }
            2 -> {
                val task = CoroutineTask(first, second, third, completion, 2)
                task.subject = value
                return task as Continuation<Unit>
            }
            else -> return CoroutineTask(subject, first, second, third, completion, 3) as Continuation<Unit>
        }
    }

    /**
     * The cast holds because every branch of create returns a CoroutineTask.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // getOrThrow rethrows any failure carried in result before the body runs; every
                // branch starts this way.
                result.getOrThrow()
                (subject as Function0<Any?>).invoke()
                // The subject callback has already run by this point. The zoom callback then runs
                // only when the state holds a non-null Bitmap, and it receives the session's max
                // zoom ratio.
                if (((third as MutableState2<*>).value as Bitmap?) != null) {
                    val function = first as Function1<Any?, Any?>
                    val zoomRatio = (second as CameraSession).maxZoomState.maxZoomRatio()
                    function.invoke(zoomRatio)
                }
                return Unit
            }
            1 -> {
                result.getOrThrow()
                val scope = subject as LaunchScope
                val start = StartMode.UNDISPATCHED
                val screen = first as ScreenContext
                // Both launches share the same scope and StartMode.UNDISPATCHED, with the reload
                // task launched before the input-field task.
                CoroutineLauncher.launch(scope, null, start, ReloadTask(screen, second as ReloadState, null, 0), 1)
                CoroutineLauncher.launch(scope, null, start, SuspendTask2(screen, third as InputFieldState, null, 18), 1)
                return Unit
            }
            2 -> {
                val key = second as PreferenceKey
                result.getOrThrow()
                val store = subject as PreferenceStore
                // A non-null first is stored under key; null removes the key instead, after
                // ensureWritable. Either way PreferenceSync.sync runs afterwards.
                if (first != null) {
                    store.set(key, first)
                } else {
                    store.ensureWritable()
                    store.preferences.remove(key)
                }
                PreferenceSync.sync(third as PreferenceSync, store)
                return Unit
            }
            else -> {
                result.getOrThrow()
                // Each entry's path is built from prefix, fileName and suffix. An entry whose
                // asset fails to load is skipped and keeps its previous typeface.
                for (font in (subject as FontCatalog).entries.values) {
                    val context = first as Context
                    val fileName = font.fileName
                    val prefix = second as String
                    val suffix = third as String
                    val style = font.style
                    val path = CommonUtils.buildPath(prefix, fileName, suffix)
                    var typeface: Typeface
                    try {
                        typeface = Typeface.createFromAsset(context.assets, path)
                    } catch (e: Exception) {
                        FontLogger.instance
                        continue
                    }
                    try {
                        // Matching is a case-sensitive substring search, so BoldItalic gives 3
                        // while boldItalic gives 2.
                        val isItalic = style.contains("Italic", false)
                        val isBold = style.contains("Bold", false)
                        // Typeface style constants: 3 bold italic, 2 italic, 1 bold, 0 normal
                        val fontStyle: Int = when {
                            isItalic && isBold -> 3
                            isItalic -> 2
                            isBold -> 1
                            else -> 0
                        }
                        // A new typeface is derived only when the loaded style differs. A failure
                        // in this block also leaves font.typeface unchanged.
                        if (typeface.style != fontStyle) {
                            typeface = Typeface.create(typeface, fontStyle)
                        }
                        font.typeface = typeface
                    } catch (e: Exception) {
                        FontLogger.instance
                    }
                }
                return Unit
            }
        }
    }
}
