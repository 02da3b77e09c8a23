package app.work.constraints

import app.coroutine2.TagLogger
import app.core.FlowSource
import app.core.SwitchingSuspendLambda
import app.dispatch.PathBuilder
import app.flow.StateFlows
import app.flow.TransformFlow
import app.status.CountResult
import app.tagged.TaggedSpec

@JvmField
val TAG: String = TagLogger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Suspends until the flow tracked for [spec] yields a value and returns its count.
 */
suspend fun queryConstraintCount(pathBuilder: PathBuilder, spec: TaggedSpec): Int {
    val flow = pathBuilder.observe(spec)
    val lambda = SwitchingSuspendLambda(spec, null, 22)
    val source = FlowSource(TransformFlow(flow, lambda, 4), 7)
    // Suspends until the first value arrives; the cast throws ClassCastException if that value is
    // not a CountResult.
    return (StateFlows.firstValue(source) as CountResult).count
}
