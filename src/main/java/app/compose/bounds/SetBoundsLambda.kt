/*
 * Callback that receives four edge coordinates for a semantics node. It writes them into the
 * controller's shared, reused bounds object and reports that object to the platform, together with
 * the view and the node's semantics id.
 */
package app.compose.bounds

import kotlin.jvm.internal.Lambda
import semantics.SemanticsEntry
import v4.NodeElement

class SetBoundsLambda(val controller: AutofillController, entry: SemanticsEntry) : Lambda<Unit>(4), Function4<Int, Int, Int, Int, Unit> {
    val node: NodeElement = entry

    override fun invoke(v: Int, v1: Int, v2: Int, v3: Int) {
        this.controller.bounds.set(v, v1, v2, v3)
        this.controller.platform.reportBoundsChanged(this.controller.view, (node as SemanticsEntry).semanticsId, this.controller.bounds)
    }
}
