/*
 * Builds composables for a screen's top area. SectionContent passes a 3 dp shadow elevation and a
 * content lambda carrying its arguments to g6_2.a. AppBarActionItem turns an AppBarAction into a
 * padded column in which both the column and the icon button call the same onClick. ProvideUpdates
 * remembers a ToggleAction built from a coroutine scope and the events object, and uses it as a
 * button's click handler.
 */
package app.ui.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ToggleAction
import insurance.ScreenContentLambda
import n3.c_2
import u1.j
import u3.t_2
import x2.d1_2
import x2.e8_2
import x2.g6_2
import x2.k7_2
import x2.v3_2

object AppBarComposables {
    @Composable
    fun SectionContent(
        events: d1_2,
        content: @Composable () -> Unit,
        title: String? = null,
        count: Int? = null,
        items: List<*>? = null
    ) {
        g6_2.a(shadowElevation = 3.dp, content = ScreenContentLambda(title, count, events, content, items, 6))
    }

    @Composable
    fun AppBarActionItem(action: AppBarAction) {
        Column(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable(onClick = action.onClick),
            verticalArrangement = j.a,
            horizontalAlignment = c_2.j
        ) {
            // Zero or negative icon values draw no icon, so an action can be text only.
            if (action.icon > 0) {
                v3_2.g(
                    onClick = action.onClick,
                    content = FocusedField(action = action)
                )
            }
            // A null title counts as empty, so no text is drawn; titleRes is not read here.
            val label = action.title.orEmpty()
            if (label.isNotEmpty()) {
                k7_2.b(
                    text = label.uppercase(),
                    color = t_2.f,
                    style = e8_2.a.current.h
                )
            }
        }
    }

    @Composable
    fun ProvideUpdates(events: d1_2) {
        val scope = rememberCoroutineScope()
        // Keyed on scope and events, so the same handler is reused across recompositions until
        // either one changes.
        val onProvideUpdateClicked = remember(scope, events) { ToggleAction(scope, events, 3) }

        v3_2.g(
            onClick = onProvideUpdateClicked,
            content = com.melvadex.metadata.a(19)
        )
    }
}
