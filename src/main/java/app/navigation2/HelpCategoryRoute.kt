/*
 * Defines the help-category destination in the same shape as the article one: a route with
 * categoryId and title placeholders, a slide transition, and restoration of a Bundle into
 * CategoryScreenArgs. render casts the delegate value to those args and passes them, with
 * BusSearchEvents from the holder, to HelpCategoryScreen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionStyle
import app.core2.CommonUtils
import app.help.CategoryScreenArgs
import app.holder.DelegatingHolder
import app.shared.BusSearchEvents
import camera.control.MetadataProvider
import fc.h_2
import x7.f_2
import x7.l0_2

object HelpCategoryRoute : NavDestination {

    override fun getTitle(): String {
        return "help-category"
    }

    override fun getBackStack(): List<f_2> {
        return listOf(
            h_2.b0(
                "categoryId",
                NavArgumentConfigurator2(18)
            ),
            h_2.b0(
                "title",
                NavArgumentConfigurator2(19)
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
     * Both values are required. A null Bundle or an absent categoryId stops at the first throw,
     * before title is read. A categoryId stored as an Int rather than a Long also throws, because
     * as? Long yields null.
     */
    override fun restoreState(savedState: Bundle?): Any {
        val categoryId = savedState?.get(
            "categoryId"
        ) as? Long ?: throw RuntimeException(
            "'categoryId' argument is mandatory, but was not present!"
        )
        val title = savedState?.let {
            l0_2.j_2.a(
                it,
                "title"
            )
        } as String? ?: throw RuntimeException(
            "'title' argument is not mandatory and not nullable but was not present!"
        )
        return CategoryScreenArgs(
            categoryId,
            title
        )
    }
    @Composable
    override fun DelegatingHolder.render() {
        // The casts assume the delegate holds CategoryScreenArgs and the holder yields
        // BusSearchEvents; otherwise render throws.
        val envelope = rememberHolder()
        MetadataProvider.HelpCategoryScreen(
            args = delegate.value as CategoryScreenArgs,
            null,
            busSearchEvents = envelope.resolve(BusSearchEvents::class) as BusSearchEvents,
            modifier = createAdapter()
        )
    }
    val routePattern = CommonUtils.concat2(
        "help-category",
        "/{categoryId}?title={title}"
     )
    override fun getRoute(): String{
        return routePattern
    }
}
