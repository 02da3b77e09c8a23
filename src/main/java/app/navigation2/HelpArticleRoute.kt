/*
 * Defines the help-article destination: its route pattern, two declared arguments, a slide
 * transition, and how a saved Bundle becomes ArticleScreenArgs. render casts the holder's delegate
 * value to ArticleScreenArgs and passes it, with a BusSearchEvents resolved from the holder, to
 * HelpArticleScreen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionStyle
import app.core2.CommonUtils
import app.help.ArticleScreenArgs
import app.helparticle.HelpArticleScreens
import app.holder.DelegatingHolder
import app.shared.BusSearchEvents
import fc.h_2
import x7.f_2
import x7.l0_2

object HelpArticleRoute : NavDestination {

    override fun getTitle(): String {
        return "help-article"
    }

    /**
     * The argument names must match the parentId and title placeholders in routePattern.
     */
    override fun getBackStack(): List<f_2> {
        return listOf(
            h_2.b0(
                "parentId",
                NavArgumentConfigurator2(16)
            ),
            h_2.b0(
                "title",
                NavArgumentConfigurator2(17)
            )
        )
    }

    override fun getHistory(): List<NavHistory2> {
        return listOf()
    }

    override fun getRootScreen(): TransitionStyle {
        return TransitionKind.SLIDE
    }

    /**
     * A null Bundle, a missing or non-Long parentId, or a null title throws RuntimeException. A
     * title of any other type fails the String cast instead.
     */
    override fun restoreState(savedState: Bundle?): Any {
        val parentId = savedState?.get(
            "parentId"
        ) as? Long ?: throw RuntimeException(
            "'parentId' argument is mandatory, but was not present!"
        )
        val title = savedState?.let {
            l0_2.j_2.a(
                it,
                "title"
            )
        } as String? ?: throw RuntimeException(
            "'title' argument is not mandatory and not nullable but was not present!"
        )
        return ArticleScreenArgs(
            parentId,
            title
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val envelope = rememberHolder()
        HelpArticleScreens.HelpArticleScreen(
            args = delegate.value as ArticleScreenArgs,
            null,
            busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
            modifier = createAdapter()
        )
    }
    /**
     * Set once when the object is initialized, from the destination name and a pattern that puts
     * parentId in the path and title in the query.
     */
    val routePattern = CommonUtils.concat2(
        "help-article",
        "/{parentId}?title={title}"
    )
    override fun getRoute(): String {
        return routePattern
    }
}
