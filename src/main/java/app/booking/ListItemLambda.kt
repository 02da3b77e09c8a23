/*
 * A four-argument lambda whose caseId picks either a composable content block or a factory call.
 * The composable branches (0, 2, 3 and else) cast the third argument to the composer and test the
 * changed flags. They then either emit content or call Y to skip the group, and return Unit. Case
 * 1 instead passes its four arguments to o2.q_2 and returns whatever that gives. Case 0 takes an
 * Int as its second argument but only checks it with a cast.
 */
package app.booking

import android.content.Context
import com.symelix.qwilihub.R
import kotlin.coroutines.CoroutineContext

class ListItemLambda(val caseId: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (caseId) {
            0 -> { val scope = p1 as w1.b_2
                p2 as Int
                val composer = p3 as a3.p_2
                val changed = p4 as Int
                // Run the content only when the changed flags require it, otherwise skip the group
                val shouldCompose = (changed and 0x81) != 128
                val changedBit = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changedBit, shouldCompose)) ChoiceCodes.renderItem(composerImpl, 0)
                else composerImpl.Y()
                Unit }
            // Only this branch returns a value other than Unit. Passing arguments in the wrong
            // order throws ClassCastException at these casts.
            1 -> { val context = p1 as CoroutineContext
                val context2 = p2 as Context
                val dependency = p3 as o2.s_2
                val extra = p4 as g5.c_2
                o2.q_2(context, context2, dependency, extra) }
            2 -> { val scope = p1 as u1.q_2
                val state = p2 as lq.c_2
                val composer = p3 as a3.p_2
                val changed = p4 as Int
                // shouldCompose is false only when bit 0x80 is set and bit 0x01 is clear. For
                // example, changed 128 masks to 128 and gives false, 129 gives true, and 0 gives
                // true.
                val shouldCompose = (changed and 0x81) != 128
                val changedBit = changed and 1
                val composerImpl = composer as a3.x_2
                // Cases 2 and 3 differ only in the drawable they pass, vd_photo_48dp versus
                // vd_card.
                if (composerImpl.V(changedBit, shouldCompose)) ig.b_2.c0(composerImpl, R.drawable.vd_photo_48dp)
                else composerImpl.Y()
                Unit }
            3 -> { val scope = p1 as u1.q_2
                val state = p2 as lq.c_2
                val composer = p3 as a3.p_2
                val changed = p4 as Int
                val shouldCompose = (changed and 0x81) != 128
                val changedBit = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changedBit, shouldCompose)) ig.b_2.c0(composerImpl, R.drawable.vd_card)
                else composerImpl.Y()
                Unit }
            else -> { val scope = p1 as u1.q_2
                val state = p2 as lq.c_2
                val composer = p3 as a3.p_2
                val changed = p4 as Int
                val shouldCompose = (changed and 0x81) != 128
                val changedBit = changed and 1
                val composerImpl = composer as a3.x_2
                if (composerImpl.V(changedBit, shouldCompose)) ig.b_2.c0(composerImpl, R.drawable.vd_photo_48dp)
                else composerImpl.Y()
                Unit }
        }
    }
}
