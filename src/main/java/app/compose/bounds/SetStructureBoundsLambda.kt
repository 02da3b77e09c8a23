/*
 * Callback that fills a ViewStructure's bounds from left, top, right and bottom. For example, 10,
 * 20, 110, 70 becomes left 10, top 20, width 100 and height 50.
 */
package app.compose.bounds

import android.view.ViewStructure
import kotlin.jvm.internal.Lambda

class SetStructureBoundsLambda(val structure: ViewStructure) : Lambda<Unit>(4), Function4<Int, Int, Int, Int, Unit> {
    // converts right/bottom edges to width and height
    override fun invoke(v: Int, v1: Int, v2: Int, v3: Int) {
        StructureHelpers.setBounds(this.structure, v, v1, v2 - v, v3 - v1)
    }
}
