/*
 * Renders a search form: a text field bound to value and onValueChange sits above a lazy list of
 * items whose rows are built by PhoneNumberFieldLambda in its list mode. Mode 0 wraps a copy of
 * itself in mode 1 inside a padded, rounded surface, and any other mode draws the field and list
 * directly. The caller owns the text state, so this class only shows value and reports edits. The
 * focus requester is passed in so focus can move to the field when it first appears.
 */
package app.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.graphics.ColorConstants
import app.render.TextFieldComponent
import app.render.TextFieldComponentDefaults
import app.support2.AppUtils
import app.ui.common.ComposeHelpers
import com.symelix.qwilihub.R
import com.melvadex.compose.components.m_2

class PassengerFormContent2(
    val focusRequester: FocusRequester,
    val value: String,
    val onValueChange: (String) -> Unit,
    val items: List<*>,
    val onItemClick: Function2<*, *, *>,
    val isModalVisible: Boolean,
    val onClick: () -> Unit,
    val onDismiss: () -> Unit,
    val mode: Int
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            // Mode 0 wraps the form content (mode 1) in a rounded surface
            0 -> AppUtils.PainterSurface(
                Modifier.padding(vertical = 50.dp),
                RoundedCornerShape(8.dp),
            ) {
                // The copy keeps every argument but sets mode to 1, and it is invoked at once, so
                // the surface content comes from the else branch below; passing 0 here would
                // recurse without end.
                PassengerFormContent2(
                    focusRequester,
                    value,
                    onValueChange,
                    items,
                    onItemClick,
                    isModalVisible,
                    onClick,
                    onDismiss,
                    1
                )()
            }

            else -> {
                // The white colour is resolved through the theme helper and fills the whole column
                // behind both the field and the list.
                val containerColor = ComposeHelpers.resolveThemeColor(R.color.white)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(containerColor, RectangleShape)
                ) {
                    val fieldColor = ComposeHelpers.resolveThemeColor(R.color.light_blue)
                    // The lambda after the placeholder composes m_2 with the current text and
                    // onDismiss, calling it directly with the current composer. The keyboard shows
                    // text keys with a Done action.
                    TextFieldComponent(
                        value,
                        onValueChange,
                        Modifier
                            .background(fieldColor, RectangleShape)
                            .focusRequester(focusRequester)
                            .fillMaxWidth(),
                        false,
                        null,
                        PassengerFormSingletons.fieldLabel,
                        PassengerFormSingletons.fieldPlaceholder,
                        { m_2(value, onDismiss, 5, 0.toByte()).invoke(currentComposer, 0) },
                        null,
                        KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                        null,
                        true,
                        0,
                        0,
                        null,
                        TextFieldComponentDefaults.colors(0L, ColorConstants.fieldColor, 0L, 0L, 0L, 0L, 0L, 0L),
                    )
                    // weight(1f) gives the list all the height left below the field in the
                    // full-size column, so the field stays fixed at the top while the list
                    // scrolls.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentPadding = PaddingValues(vertical = 16.dp),
                        content = remember(items, onItemClick, isModalVisible, onClick) {
                            // remember is keyed on the four values this lambda captures, so a new
                            // list content lambda is built only when one of them changes; a change
                            // to value alone reuses the same one.
                            PhoneNumberFieldLambda(items, onItemClick, isModalVisible, onClick, 0)
                        }
                    )
                    // Keyed on Unit, this effect runs once when the branch enters composition,
                    // after the focusRequester modifier is attached, and it does not run again on
                    // recomposition.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                }
            }
        }
    }
}
