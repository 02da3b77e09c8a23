package app.booking

import com.symelix.qwilihub.R

class ComposableItemLambda(val index: Int) : (w1.b_2, a3.p_2, Int) -> Unit {
    override fun invoke(p1: w1.b_2, p2: a3.p_2, p3: Int) {
        // Run the content only when the changed flags require it, otherwise skip the group
        val shouldCompose = (p3 and 0x11) != 16
        // For example, p3 = 16 skips the group, while 17 or 0 runs the content.
        val changedBit = p3 and 1
        val composerImpl = p2 as a3.x_2
        if (composerImpl.V(changedBit, shouldCompose)) {
            lc.l_2.d(null, c2.j.a(8), h0.f_2.g(composerImpl, R.color.light_blue), 0.0f,
                i3.c_2.e(-1548398134, com.melvadex.compose.selfie.g_2(index, 3), composerImpl), composerImpl, 1572864, 57)
        } else composerImpl.Y()
    }
}
