/*
 * Acts as a three-argument function object holding one state and a kind. Kinds 0 to 3 pass that
 * state with p1, the composer and the Int to badgeCountText, cartBadgeContent,
 * CartBadgedBoxContent or essentialsContent. Any other kind draws HelpArticleContent from the
 * state's current HelpArticle. Kinds 0 and 3 cast p1 to u1.a1_2, kinds 1 and 2 to u1.q_2, and the
 * last kind treats it as padding.
 */
package com.symelix.qwilihub.ui.sell.mall

import app.compose.runtime.a4_2
import com.symelix.qwilihub.data.local.entities.HelpArticle
import rs.HelpArticleContent

class ScreenContentLambda3(
    @JvmField val helpArticleState: a4_2,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            badgeCountText(
                helpArticleState,
                p1 as u1.a1_2,
                p2 as a3.p_2,
                p3 as Int
            )
        }

        1 -> {
            cartBadgeContent(
                helpArticleState,
                p1 as u1.q_2,
                p2 as a3.p_2,
                p3 as Int
            )
        }

        2 -> {
            CartBadgedBoxContent(
                helpArticleState,
                p1 as u1.q_2,
                p2 as a3.p_2,
                p3 as Int
            )
        }

        3 -> {
            essentialsContent(
                helpArticleState,
                p1 as u1.a1_2,
                p2 as a3.p_2,
                p3 as Int
            )
        }

        else -> {
            val innerPadding = p1 as u1.r0_2
            val composer = p2 as a3.p_2
            var changed = p3 as Int
            // Same bit logic as elsewhere: clear bits under 6 take 4 or 2 from f(innerPadding).
            // For changed = 18, masking with 0x13 leaves 18, so shouldCompose is false.
            if ((changed and 6) == 0) {
                changed = changed or if ((composer as a3.x_2).f(innerPadding)) 4 else 2
            }
            val shouldCompose = (changed and 0x13) != 18
            val composerImpl = composer as a3.x_2
            // Skips the article when the composer reports nothing to redraw
            if (composerImpl.V(changed and 1, shouldCompose)) {
                val modifier = androidx.compose.foundation.layout.a.k(n3.n_2.a, innerPadding)
                // Read only when drawing, and a null article is passed on as null.
                val article = helpArticleState.value as HelpArticle?
                HelpArticleContent(
                    modifier,
                    article,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.Y()
            }
            Unit
        }
    }

}
